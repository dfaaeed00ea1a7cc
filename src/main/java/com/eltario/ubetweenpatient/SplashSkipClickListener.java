/*
 * Marks both the animation and the version check as done, then calls tryEnterMain, the entry point
 * each of them calls on normal completion.
 */
package com.eltario.ubetweenpatient;

import android.content.DialogInterface;

class SplashSkipClickListener implements DialogInterface.OnClickListener {
	SplashSkipClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	final SplashActivity activity;
	public void onClick(DialogInterface dialog, int with) {
		activity.animationDone = true;
		activity.checkDone = true;
		activity.tryEnterMain();
	}
}
