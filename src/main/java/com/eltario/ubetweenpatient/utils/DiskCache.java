/*
 * Per-directory string cache on disk, with one instance per absolute path and process id kept in a
 * static map. Each key is stored in a file named by its hashCode, so keys with equal hashes share
 * a file. FileCacheStore tracks sizes and usage times and evicts the least recently used files
 * when put goes over its limits. getAsString refreshes a key's usage time and drops entries whose
 * header says they have expired.
 */
package com.eltario.ubetweenpatient.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DiskCache {

	private static Map<String, DiskCache> cacheMap = new HashMap<String, DiskCache>();

	public static DiskCache getInstance(Context context) {
		return DiskCache.getInstance(context, "ACache");
	}

	public static DiskCache getInstance(Context context, String cacheName) {
		File f = new File(context.getCacheDir(), cacheName);
		// Defaults to 50,000,000 bytes and no practical file-count limit.
		return DiskCache.getInstance(f, 50000000l, Integer.MAX_VALUE);
	}

	public static DiskCache getInstance(File cacheDir, long maxSize,
			int maxCount) {
		DiskCache manager = cacheMap.get(cacheDir.getAbsoluteFile()
				+ pidSuffix());
		if (manager == null) {
			manager = new DiskCache(cacheDir, maxSize, maxCount);
			cacheMap.put(cacheDir.getAbsolutePath() + pidSuffix(), manager);
		}
		return manager;
	}

	private static String pidSuffix() {
		return "_" + android.os.Process.myPid();
	}

	private FileCacheStore store;

	private DiskCache(File cacheDir, long maxSize, int maxCount) {
		if (!cacheDir.exists()) {
			if (!cacheDir.mkdirs()) {
				throw new RuntimeException("can't make dirs in "
						+ cacheDir.getAbsolutePath());
			}
		}
		store = new FileCacheStore(this, cacheDir, maxSize, maxCount);
	}

	public String getAsString(String key) {
		// Marks the key as just used before reading, which moves it to the back of the eviction
		// order.
		File file = store.touchFile(key);
		if (file.exists()) {
			String readString = "";
			BufferedReader bufferedReader = null;
			boolean removeFile = false;
			try {
				bufferedReader = new BufferedReader(new FileReader(file));
				String currentLine;
				while ((currentLine = bufferedReader.readLine()) != null) {
					// Lines are joined without separators, so line breaks in the stored value are
					// lost.
					readString += currentLine;
				}
				if (CacheHeaders.isStringExpired(readString)) {
					removeFile = true;
					return null;
				}
				return CacheHeaders.stripHeader(readString);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// expired entries are deleted only after the reader is closed
				if (removeFile) {
					remove(key);
				}
			}
		}
		return null;
	}

	public void clear() {
		store.clear();
	}

	public void put(String key, String value) {
		File file = store.fileForKey(key);
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(file), 1024);
			bw.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.flush();
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs even if writing failed; recordFile first evicts older files to make room, then
			// counts this one.
			store.recordFile(file);
		}
	}

	public boolean remove(String key) {
		return store.remove(key);
	}
}
