/*
 * Dialog button handler that switches SplashActivity's progress dialog to a downloading title and
 * message, then starts the download through openDownloadUrl.
 */
package com.eltario.ubetweenpatient;

import android.content.DialogInterface;

class SplashDownloadClickListener implements DialogInterface.OnClickListener {
	SplashDownloadClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	final SplashActivity activity;
	public void onClick(DialogInterface dialog, int with) {
		activity.progressDialog.setTitle(activity.getString(R.string.downloading));
		activity.progressDialog.setMessage(activity.getString(R.string.Just_a_moment));
		activity.openDownloadUrl();
	}
}
