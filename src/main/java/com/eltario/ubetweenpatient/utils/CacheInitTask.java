/*
 * Background scan that sets a FileCacheStore's count and total size from the files on disk, and
 * seeds its usage times from each file's last-modified time.
 */
package com.eltario.ubetweenpatient.utils;

import java.io.File;

class CacheInitTask implements Runnable {
	final FileCacheStore store;

	CacheInitTask(FileCacheStore store) {
		this.store = store;
	}

	@Override
	public void run() {
		File[] files = store.directory.listFiles();
		if (files != null) {
			int totalFileCount = 0;
			int tempFileSize = 0;
			for (File file : files) {
				tempFileSize += store.fileSize(file);
				++totalFileCount;
				store.lastUsedTimes.put(file, file.lastModified());
			}
			store.totalSize.set(tempFileSize);
			store.fileCount.set(totalFileCount);
		}
	}
}
