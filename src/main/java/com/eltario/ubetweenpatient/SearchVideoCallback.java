/*
 * Fills SearchVideoActivity from a search response. Only the first group of the parsed ZongheBean
 * is read: its items are appended to dataList, and its type name and count go into the header. The
 * refresh list, header and no-result layout are then switched on whether any items exist.
 */
package com.eltario.ubetweenpatient;

import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.bean.ZongheBean;

class SearchVideoCallback extends RequestCallBack<String> {
	SearchVideoCallback(SearchVideoActivity searchVideoActivity) {
		this.activity = searchVideoActivity;
	}

	final SearchVideoActivity activity;
	public void onSuccess(ResponseInfo<String> responseInfo) {

		ZongheBean bean = JSONObject.parseObject(responseInfo.result,
				ZongheBean.class);
		// Expects at least one group in data; get(0) on an empty list throws
		// IndexOutOfBoundsException.
		activity.dataList.addAll(bean.getData().get(0).getData2());
		activity.typeView.setText(bean.getData().get(0).getTname());
		String num = bean.getData().get(0).getNum();
		// The count num is placed in a red span between grey text and rendered with Html.fromHtml.
		activity.relatedView.setText(Html
				.fromHtml("<font color='#999999'>相关</font><font color='#FF0000'>"+num+"</font></font><font color='#999999'>条"));
		activity.thumbImage.setImageResource(R.drawable.home_groud_shipin);
		// With no items, the list and header are hidden and the shared no-result layout shows the
		// no-content reminder in their place.
		if(activity.dataList.size() == 0){
			activity.refreshLayout.setVisibility(View.GONE);
			activity.titleLayout.setVisibility(View.GONE);
			activity.noResultLayout.setVisibility(View.VISIBLE);
			activity.noNetworkText.setText(R.string.no_search_content_reminder);
		}else {
			activity.titleLayout.setVisibility(View.VISIBLE);
			activity.noResultLayout.setVisibility(View.GONE);
			activity.refreshLayout.setVisibility(View.VISIBLE);
		}
		activity.adapter.notifyDataSetChanged();

	}

	public void onFailure(HttpException error, String msg) {
		
	}
}
