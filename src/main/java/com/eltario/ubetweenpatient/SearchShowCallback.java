/*
 * Handles a search response for SearchShowActivity. The JSON is parsed into ZongheBean and its
 * groups are added to the activity's dataList. Groups with a count of "0" or titled 科室 are then
 * dropped, the empty-result view is switched, and every group of the expandable list is expanded.
 * Failures leave the screen as it was.
 */
package com.eltario.ubetweenpatient;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.bean.ZongheBean;

class SearchShowCallback extends RequestCallBack<String> {
	SearchShowCallback(SearchShowActivity searchActivity) {
		this.activity = searchActivity;
	}

	final SearchShowActivity activity;
	public void onSuccess(ResponseInfo<String> responseInfo) {

		ZongheBean bean = JSONObject.parseObject(responseInfo.result,
				ZongheBean.class);
		// Appends, so entries already in dataList stay unless the activity clears it first.
		activity.dataList.addAll(bean.getData());

		// 搜索的类型数量为0或类型为科室时删除，其它正常显示
		int size = activity.dataList.size();

		// When a group is removed, size and i both drop by one, so the element that shifted into
		// slot i is checked next; e.g. counts ["0","3"] remove index 0, then recheck index 0, now
		// "3".
		for (int i = 0; i < size; i++) {
			String num = activity.dataList.get(i).getNum();
			String title = activity.dataList.get(i).getTname();
			if (num.equals("0") || title.equals("科室")) {
				activity.dataList.remove(i);
				size--;
				i--;
			}
		}
		
		if(activity.dataList.size() == 0){
			activity.noResultLayout.setVisibility(View.VISIBLE);
			activity.noNetworkText.setText(R.string.no_search_content_reminder);
		}else {
			activity.noResultLayout.setVisibility(View.GONE);
		}
		activity.adapter.notifyDataSetChanged();
		// Runs after notifyDataSetChanged so getGroupCount matches the filtered list.
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			activity.expandableList.expandGroup(i);
		}
	}

	public void onFailure(HttpException error, String msg) {
		
	}
}
