/*
 * Starts a LoadingDialog's frame animation when it is posted to its image view's message queue.
 */
package com.eltario.ubetweenpatient.utils;

class AnimationStarter implements Runnable {
	final LoadingDialog dialog;

	AnimationStarter(LoadingDialog loadingDialog) {
		this.dialog = loadingDialog;
	}

	@Override
	public void run() {
		dialog.animation.start();
	}
}
