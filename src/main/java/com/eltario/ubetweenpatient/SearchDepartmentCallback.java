/*
 * Takes a category search response for the search-more screen. fastjson parses it into ZongheBean,
 * and only the first entry of data is used. Its items are appended to resultsList, and its tname
 * and num fill the header. The screen then shows either the results or the empty panel, and the
 * adapter redraws.
 */
package com.eltario.ubetweenpatient;

import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.bean.ZongheBean;

class SearchDepartmentCallback extends RequestCallBack<String> {
    final SearchMoreActivity activity;

    SearchDepartmentCallback(SearchMoreActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure leaves the screen and the list exactly as they were, with no message to the user.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ZongheBean bean = JSONObject.parseObject(responseInfo.result, ZongheBean.class);
        activity.resultsList.addAll(bean.getData().get(0).getData2());
        activity.typeText.setText(bean.getData().get(0).getTname());
        activity.iconImage.setImageResource(R.drawable.home_groud_guandian);
        String num = bean.getData().get(0).getNum();
        activity.relatedText.setText(Html.fromHtml("<font color='#999999'>" + "相关" + "</font>" + "<font color='#FF0000'>"
                + num + "</font>" + "</font>" + "<font color='#999999'>" + "条"));
        // This is checked after appending. The empty panel therefore appears only when the list
        // was empty before and this response added nothing. data must also hold at least one
        // entry, or the get(0) calls above throw.
        if (activity.resultsList.size() == 0) {
            activity.searchHeaderLayout.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.noResultLayout.setVisibility(View.VISIBLE);
            activity.noNetworkText.setText(R.string.no_search_content_reminder);
        } else {
            activity.noResultLayout.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.searchHeaderLayout.setVisibility(View.VISIBLE);
        }
        activity.resultAdapter.notifyDataSetChanged();
    }
}
