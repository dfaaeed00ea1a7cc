/*
 * Finishes a load-more on the search-more screen. Any message marks the layout given at
 * construction as succeeded and redraws activity.resultAdapter with the rows already appended.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class SearchMoreLoadMoreFinishHandler extends Handler {
	SearchMoreLoadMoreFinishHandler(SearchMoreActivity activity, PullToRefreshLayout pullToRefreshLayout) {
		this.activity = activity;
		this.layout = pullToRefreshLayout;
	}

	final SearchMoreActivity activity;
	private final PullToRefreshLayout layout;
	public void handleMessage(android.os.Message msg) {
		layout.finishRefresh(PullToRefreshLayout.SUCCEED);
		activity.resultAdapter.notifyDataSetChanged();
	}
}
