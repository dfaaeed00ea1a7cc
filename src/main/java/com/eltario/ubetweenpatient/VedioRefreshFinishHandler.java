/*
 * Closes a pull-down refresh on VedioActivity. It finishes activity.refreshLayout as it stands
 * when the message arrives and redraws activity.adapter.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class VedioRefreshFinishHandler extends Handler {
	VedioRefreshFinishHandler(VedioActivity activity) {
		this.activity = activity;
	}

	final VedioActivity activity;

	public void handleMessage(android.os.Message msg) {
		activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
		activity.adapter.notifyDataSetChanged();
	}
}
