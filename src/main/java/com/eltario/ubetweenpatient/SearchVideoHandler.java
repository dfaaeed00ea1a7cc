package com.eltario.ubetweenpatient;

import android.os.Handler;

class SearchVideoHandler extends Handler {
	SearchVideoHandler(SearchVideoActivity searchVideoActivity) {
		this.activity = searchVideoActivity;
	}

	final SearchVideoActivity activity;
	public void handleMessage(android.os.Message msg) {
		activity.refreshLayout.finishRefresh(0);
		activity.adapter.notifyDataSetChanged();
	}
}
