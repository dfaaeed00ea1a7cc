/*
 * Appends ".jpg" to the given name and hands the bitmap to FileUtils.saveBitmap, e.g. name "a"
 * becomes file name "a.jpg".
 */
package com.eltario.ubetweenpatient.photo.util;

import android.graphics.Bitmap;

import com.eltario.ubetweenpatient.api.FileUtils;

public class PhotoFileSaver {

	/**
	 * Saves the photo as name.jpg in the app's picture folder and returns its path ("" on failure).
	 */
	public static String saveBitmap(Bitmap bitmap, String name) {
		return FileUtils.saveBitmap(bitmap, name + ".jpg");
	}
}
