/*
 * Sets animationDone when the splash animation ends, then calls tryEnterMain, the same entry point
 * used when the version check finishes or is skipped.
 */
package com.eltario.ubetweenpatient;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
	
	SplashAnimationListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	final SplashActivity activity;

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.animationDone = true;
		activity.tryEnterMain();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
