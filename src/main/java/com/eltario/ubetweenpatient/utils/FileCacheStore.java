package com.eltario.ubetweenpatient.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the count, total size and per-file last-used time for one cache directory. Eviction uses
 * lastUsedTimes to pick the least recently used file.
 */
public class FileCacheStore {
	final DiskCache cache;
	protected File directory;
	private final long maxSize;
	private final int maxCount;
	final AtomicLong totalSize;
	final AtomicInteger fileCount;
	final Map<File, Long> lastUsedTimes;

	/**
	 * Marks the key's file as just used, on disk and in the map. The map entry is added even if
	 * the file does not exist.
	 */
	File touchFile(String key) {
		File file = fileForKey(key);
		Long modifyTime = System.currentTimeMillis();
		file.setLastModified(modifyTime);
		lastUsedTimes.put(file, modifyTime);
		return file;
	}

	private void startInit() {
		// Totals are loaded from disk on a separate thread. Until that thread finishes, they read
		// zero and the map may be incomplete.
		new Thread(new CacheInitTask(this)).start();
	}

	FileCacheStore(DiskCache diskCache, File directory, long maxSize,
			int maxCount) {
		cache = diskCache;
		lastUsedTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		this.directory = directory;
		this.maxSize = maxSize;
		this.maxCount = maxCount;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		startInit();
	}

	/**
	 * First evicts until the new file fits under maxCount, then until its size fits under maxSize
	 * or nothing tracked is left, and only then adds it. Example: with maxSize 100 and 90 bytes
	 * recorded, a 20-byte file evicts old files until the total is at most 80.
	 */
	void recordFile(File file) {
		int totalFileCount = fileCount.get() + 1;
		while (totalFileCount > maxCount) {
			long lessen = evictOldest();
			totalSize.addAndGet(-lessen);
			totalFileCount = fileCount.addAndGet(-1) + 1;
		}
		fileCount.addAndGet(1);
		long fileSize = fileSize(file);
		long currentTotalSize = totalSize.get();
		while (currentTotalSize + fileSize > maxSize && !lastUsedTimes.isEmpty()) {
			long decrease = evictOldest();
			currentTotalSize = totalSize.addAndGet(-decrease);
		}
		totalSize.addAndGet(fileSize);
		Long modifyTime = System.currentTimeMillis();
		file.setLastModified(modifyTime);
		lastUsedTimes.put(file, modifyTime);
	}

	long fileSize(File file) {
		return file.length();
	}

	File fileForKey(String key) {
		// The file name is the key's hashCode, so keys with equal hashes share one file. For
		// example, "Aa" and "BB" both map to 2112.
		return new File(directory, key.hashCode() + "");
	}

	/**
	 * Deletes every file in the directory, including files that were never recorded.
	 */
	final void clear() {
		lastUsedTimes.clear();
		totalSize.set(0);
		fileCount.set(0);
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * Returns the freed byte count, or 0 when nothing is tracked. The size is read before
	 * deletion. The map entry is dropped even if the delete fails, so the next call picks another
	 * file.
	 */
	private long evictOldest() {
		if (lastUsedTimes.isEmpty()) {
			return 0;
		}
		File file = null;
		Long oldest = null;
		Set<Map.Entry<File, Long>> entries = lastUsedTimes.entrySet();
		// Iterating a synchronizedMap view requires holding the map's own lock.
		synchronized (lastUsedTimes) {
			for (Map.Entry<File, Long> entry : entries) {
				if (file == null) {
					file = entry.getKey();
					oldest = entry.getValue();
				} else {
					Long lastValueModified = entry.getValue();
					if (lastValueModified < oldest) {
						oldest = lastValueModified;
						file = entry.getKey();
					}
				}
			}
		}
		long fileSize = fileSize(file);
		file.delete();
		lastUsedTimes.remove(file);
		return fileSize;
	}

	/**
	 * Deletes the key's file and takes a tracked one off the count and total size.
	 */
	final boolean remove(String key) {
		File file = fileForKey(key);
		long fileSize = fileSize(file);
		boolean deleted = file.delete();
		if (deleted && lastUsedTimes.remove(file) != null) {
			totalSize.addAndGet(-fileSize);
			fileCount.addAndGet(-1);
		}
		return deleted;
	}
}
