/*
 * Handles the purchase-state reply for VideoDetailsActivity. A body containing the token status
 * string shows a re-login toast and opens LoginActivity. Otherwise the parsed BuyBean's bought
 * flag, buy URL and price are stored on the activity, the price is shown, and updateBuyState
 * receives them together with the plain video URL.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.bean.BuyBean;
import com.eltario.ubetweenpatient.utils.ToastUtil;

class VideoDetailsBuyCallback extends RequestCallBack<String> {
	VideoDetailsBuyCallback(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	final VideoDetailsActivity activity;
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String buyStr = responseInfo.result;
		// The token string is matched as a plain substring of the raw body before any parsing,
		// wherever it appears.
		if (!buyStr.contains(activity.getString(R.string.token_string_status))) {
			BuyBean buyBean = JSONObject.parseObject(buyStr, BuyBean.class);
			activity.isBought = buyBean.getData().getBuy();
			activity.videoUrl = buyBean.getData().getBuyurl();
			String mUrl = buyBean.getData().getUrl();
			activity.price = buyBean.getData().getVprice();

			activity.priceText.setText(String.valueOf(activity.price)); // 设置购买价格

			// 更新视频信息
			activity. updateBuyState(activity.isBought, activity.videoUrl,
					mUrl, activity.price);
		} else {
			ToastUtil.showToast(R.string.second_loginto);
			Intent exitIntent = new Intent(activity
					.getApplicationContext(), LoginActivity.class);
			activity.startActivity(exitIntent);
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure only shows a toast; the screen's state is left unchanged.
		ToastUtil.showToast(R.string.net_err);
	}
}
