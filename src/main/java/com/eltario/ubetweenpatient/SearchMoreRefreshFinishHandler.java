/*
 * Finishes a pull-down refresh on the search-more screen. It uses activity.refreshLayout as it
 * stands when the message arrives, then redraws resultAdapter.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class SearchMoreRefreshFinishHandler extends Handler {
	SearchMoreRefreshFinishHandler(SearchMoreActivity activity) {
		this.activity = activity;
	}

	final SearchMoreActivity activity;
	public void handleMessage(android.os.Message msg) {
		activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
		activity.resultAdapter.notifyDataSetChanged();
	}
}
