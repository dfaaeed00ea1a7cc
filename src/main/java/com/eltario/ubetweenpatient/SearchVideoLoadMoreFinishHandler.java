/*
 * Finishes a load-more on the video search screen. Each message, whatever its what value or
 * payload, marks the layout passed to the constructor as succeeded and redraws activity.adapter.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class SearchVideoLoadMoreFinishHandler extends Handler {
	SearchVideoLoadMoreFinishHandler(SearchVideoActivity searchActivity,
			PullToRefreshLayout pullToRefreshLayout) {
		this.activity = searchActivity;
		this.layout = pullToRefreshLayout;
	}

	final SearchVideoActivity activity;
	private final PullToRefreshLayout layout;

	public void handleMessage(android.os.Message msg) {
		layout.finishRefresh(PullToRefreshLayout.SUCCEED);
		activity.adapter.notifyDataSetChanged();
	}
}
