/*
 * Holds a decoded Bitmap, which stays in memory for as long as the item is reachable.
 */
package com.eltario.ubetweenpatient.photo.util;

import android.graphics.Bitmap;

/**
 * One picked photo.
 */
public class PhotoItem {
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
