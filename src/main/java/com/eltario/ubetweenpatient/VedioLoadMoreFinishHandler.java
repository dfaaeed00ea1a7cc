/*
 * Closes a load-more on VedioActivity's list. The layout captured at construction is finished with
 * SUCCEED and activity.adapter redraws; the message fields are not read.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class VedioLoadMoreFinishHandler extends Handler {
	VedioLoadMoreFinishHandler(VedioActivity activity,
			PullToRefreshLayout pullToRefreshLayout) {
		this.activity = activity;
		this.layout = pullToRefreshLayout;
	}

	final VedioActivity activity;
	private final PullToRefreshLayout layout;

	public void handleMessage(android.os.Message msg) {
		layout.finishRefresh(PullToRefreshLayout.SUCCEED);
		activity.adapter.notifyDataSetChanged();
	}
}
