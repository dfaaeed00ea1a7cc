package com.eltario.ubetweenpatient;

import android.os.Handler;

class VedioHandler extends Handler {
	VedioHandler(VedioActivity vedioactivity) {
		this.activity = vedioactivity;
	}

	final VedioActivity activity;

	public void handleMessage(android.os.Message msg) {
		activity.refreshLayout.finishRefresh(0);
		activity.adapter.notifyDataSetChanged();
	}
}
