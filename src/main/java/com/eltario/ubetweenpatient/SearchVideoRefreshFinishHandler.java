/*
 * Finishes a pull-down refresh on the video search screen through activity.refreshLayout, which is
 * looked up when the message is handled, then redraws activity.adapter.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class SearchVideoRefreshFinishHandler extends Handler {
	SearchVideoRefreshFinishHandler(SearchVideoActivity searchVideoActivity) {
		this.activity = searchVideoActivity;
	}

	final SearchVideoActivity activity;
	public void handleMessage(android.os.Message msg) {
		activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
		activity.adapter.notifyDataSetChanged();
	}
}
