/*
 * Shows one frame of an ImageFrameAnimator and schedules the next, stopping on the last frame so
 * the sequence plays once.
 */
package com.eltario.ubetweenpatient.utils;

class FrameRunnable implements Runnable {
	final ImageFrameAnimator owner;
	private final int index;

	FrameRunnable(ImageFrameAnimator owner,int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		owner.imageView.setBackgroundResource(owner.frames[index]);
		if (index != owner.lastIndex)
			owner.showFrame(index + 1);
	}
}
