/*
 * Appends a page of parsed VideoBean items to VedioActivity's videoList and refreshes the adapter.
 * Only when pageIndex is 0 is the raw JSON stored under json_video in the app cache, so later
 * pages never replace it. Failures are ignored.
 */
package com.eltario.ubetweenpatient;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.bean.VideoBean;

class VedioCallback extends RequestCallBack<String> {
	VedioCallback(VedioActivity activity) {
		this.activity = activity;
	}

	final VedioActivity activity;
	public void onSuccess(ResponseInfo<String> responseInfo) {
		VideoBean videoBean = JSONObject.parseObject(responseInfo.result,
				VideoBean.class);
		if (activity.pageIndex == 0) {
			BaseApplication.getCacheManager().put("json_video", responseInfo.result);
		}
		activity.videoList.addAll(videoBean.getData().getData2());

		activity.adapter.notifyDataSetChanged();
	}

	public void onFailure(HttpException error, String msg) {
		
	}
}
