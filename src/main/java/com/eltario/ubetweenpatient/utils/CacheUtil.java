/*
 * Storage helpers: the external storage root path, and a depth-first recursive folder delete.
 */
package com.eltario.ubetweenpatient.utils;

import android.os.Environment;

import java.io.File;

public class CacheUtil {

	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Deletes the folder and everything under it.
	 */
	public static boolean deleteDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					deleteDirectory(child);
				} else {
					child.delete();
				}
			}
		}
		// Children go first because a folder must be empty to be deleted; the result reports only
		// whether dir itself was removed.
		return dir.delete();
	}
}
