/*
 * Sets up VideoDetailsActivity's purchase UI from the price reply and loads the video URL into the
 * WebView in every parsed case. A body carrying the token status string shows a toast and opens
 * LoginActivity instead.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.bean.BuyBean;
import com.eltario.ubetweenpatient.utils.ToastUtil;

class VideoDetailsPriceCallback extends RequestCallBack<String> {
	VideoDetailsPriceCallback(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	final VideoDetailsActivity activity;
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String priceStr = responseInfo.result;
		if (!priceStr.contains(activity.getString(R.string.token_string_status))) {
			BuyBean buyBean = JSONObject.parseObject(priceStr, BuyBean.class);
			// The price is compared as the exact string "0.00", so "0" or "0.0" falls through to
			// the later checks. Branches are tried in order: free first, then bought, then the
			// default of showing the buy button and price row.
			if ("0.00".equals(buyBean.getData().getVprice())) {
				activity.buyFlagLayout.setVisibility(View.VISIBLE);
				activity.isBoughtText.setText(R.string.free_video); // 显示免费
				activity.webView.loadUrl(buyBean.getData().getUrl()); // 播放视频

			} else if (buyBean.getData().getBuy().equals("1")) {
				activity.buyFlagLayout.setVisibility(View.VISIBLE);
				activity.buyButton.setVisibility(View.GONE);
				activity.priceLayout.setVisibility(View.GONE);
				activity.isBoughtText.setText(R.string.already_buy); // 已购买
				activity.webView.loadUrl(buyBean.getData().getUrl()); // 播放视频

			} else {
				activity.buyButton.setVisibility(View.VISIBLE); // 未购买则显示购买按钮
				activity.priceLayout.setVisibility(View.VISIBLE);
				activity.buyFlagLayout.setVisibility(View.GONE);
				activity.webView.loadUrl(buyBean.getData().getUrl()); // 播放视频
			}
		} else {
			ToastUtil.showToast(R.string.second_loginto);
			Intent exitIntent = new Intent(activity
					.getApplicationContext(), LoginActivity.class);
			activity.startActivity(exitIntent);
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showToast(R.string.net_err);
	}
}
