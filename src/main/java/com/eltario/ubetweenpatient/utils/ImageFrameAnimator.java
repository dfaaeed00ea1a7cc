/*
 * Plays an array of drawable resources once as the background frames of an ImageView, posting one
 * delayed FrameRunnable per frame.
 */
package com.eltario.ubetweenpatient.utils;

import android.widget.ImageView;

public class ImageFrameAnimator {
	ImageView imageView;
	int[] frames;
	int lastIndex;
	private int frameDuration;
	private long lastDuration;

	public ImageFrameAnimator(ImageView imageView, int[] frames, int frameDuration) {
		this.imageView = imageView;
		this.frames = frames;
		this.frameDuration = frameDuration;
		lastIndex = frames.length - 1;
		this.imageView.setBackgroundResource(frames[0]);
		// Frame 0 shows at once and frame 1 is scheduled, so frames needs at least two entries.
		showFrame(1);
	}

	final void showFrame(int frameIndex) {
		long delay = frameIndex == lastIndex ? lastDuration > 0 ? lastDuration : frameDuration : frameDuration;
		imageView.postDelayed(new FrameRunnable(this,frameIndex), delay);
	}
}
