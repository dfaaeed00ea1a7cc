package com.eltario.ubetweenpatient;

import android.os.Handler;

class SearchMoreHandler extends Handler {
	SearchMoreHandler(SearchMoreActivity searchVediomoreActivity) {
		this.activity = searchVediomoreActivity;
	}

	final SearchMoreActivity activity;
	public void handleMessage(android.os.Message msg) {
		activity.refreshLayout.finishRefresh(0);
		activity.resultAdapter.notifyDataSetChanged();
	}
}
