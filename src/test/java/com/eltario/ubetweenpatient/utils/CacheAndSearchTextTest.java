/*
 * Robolectric tests cover DiskCache, the FileCacheStore beneath it, KeywordHighlighter and
 * EditTextUtil. The store helper builds a FileCacheStore over a fresh folder and waits until the
 * folder's existing file has been counted. The put helper writes a value file of a chosen size and
 * records it, so eviction can be checked through byte and file totals. Steps that could loop
 * forever run through ends, which fails the test after five seconds instead of hanging the run.
 */
package com.eltario.ubetweenpatient.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The offline JSON cache and the search text rules that the list and search screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CacheAndSearchTextTest {

	@Test
	public void diskCacheKeepsValuesUntilClearedOrExpired() {
		DiskCache cache = DiskCache.getInstance(RuntimeEnvironment.getApplication());
		cache.put("json_homepage", "{\"data\":[]}");
		assertEquals("{\"data\":[]}", cache.getAsString("json_homepage"));
		assertNull(cache.getAsString("json_video"));

		// Values of the form stamp-seconds text expire. "fresh" is stamped now with 60 s and reads
		// back as "abc" without its prefix, while "stale" carries a fixed stamp far more than 60 s
		// old and reads as null.
		cache.put("fresh", System.currentTimeMillis() + "-60 abc");
		cache.put("stale", "1400000000000-60 abc");
		assertEquals("abc", cache.getAsString("fresh"));
		assertNull(cache.getAsString("stale"));

		cache.clear();
		assertNull(cache.getAsString("json_homepage"));
	}

	@Test
	public void keywordIsHighlightedAtEachOccurrence() {
		// 心脏 occurs at indexes 0 and 4 of 心脏病与心脏手术, so one span is expected at each.
		SpannableStringBuilder text = KeywordHighlighter.highlight("心脏", "心脏病与心脏手术");
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		int[] starts = new int[spans.length];
		for (int i = 0; i < spans.length; i++) {
			starts[i] = text.getSpanStart(spans[i]);
		}
		assertArrayEquals(new int[] { 0, 4 }, starts);
	}

	/** Runs the step on another thread and fails if it has not ended within five seconds. */
	static void ends(String what, Runnable step) throws InterruptedException {
		Thread thread = new Thread(step);
		// The thread is a daemon, so a step that never ends cannot keep the JVM alive after the
		// test has failed.
		thread.setDaemon(true);
		thread.start();
		thread.join(5000);
		assertFalse(what + " never ends", thread.isAlive());
	}

	@Test
	public void anEmptyKeywordHighlightsNothing() throws Exception {
		// A one-element array lets the lambda hand back its result.
		SpannableStringBuilder[] text = new SpannableStringBuilder[1];
		// Runs under ends so that a highlighter looping on the empty keyword fails here instead of
		// hanging.
		ends("highlighting \"\"", () -> text[0] = KeywordHighlighter.highlight("", "心脏病"));
		assertEquals(0, text[0].getSpans(0, 3, ForegroundColorSpan.class).length);
	}

	/**
	 * A store over a new folder that already holds a 40-byte file "old", last used after anything
	 * the test does, once it has counted it.
	 */
	static FileCacheStore store(long maxSize, int maxCount) throws Exception {
		File folder = Files.createTempDirectory("cache").toFile();
		Files.write(new File(folder, "old").toPath(), new byte[40]);
		// Dated a minute ahead, "old" is the newest entry and is evicted only after everything the
		// test adds.
		new File(folder, "old").setLastModified(System.currentTimeMillis() + 60000);
		FileCacheStore store = new FileCacheStore(null, folder, maxSize, maxCount);
		// The count of existing files is filled in asynchronously, so the store is returned only
		// once it has counted "old".
		while (store.fileCount.get() != 1) {
			Thread.sleep(10);
		}
		return store;
	}

	/** Writes a value of the given size under the key and records it, as DiskCache.put does. */
	static File put(FileCacheStore store, String key, int bytes) throws Exception {
		File file = store.fileForKey(key);
		Files.write(file.toPath(), new byte[bytes]);
		// Recording can set off eviction, so it runs under ends in case eviction never stops.
		ends("recording " + key, () -> store.recordFile(file));
		return file;
	}

	@Test
	public void evictionEndsWhenNothingIsLeftToEvict() throws Exception {
		FileCacheStore store = store(100, 10);
		// 40 + 150 = 190 bytes passes the 100-byte limit, so "old" is evicted, leaving 150.
		// Eviction then stops with only the new file left, and that file is kept.
		File big = put(store, "big", 150);
		assertTrue(big.exists());
		assertEquals(150, store.totalSize.get());

		// a key read while not cached is the oldest entry and has no file to delete
		store = store(100, 10);
		// Touching a missing key makes it the oldest entry. Adding 80 bytes gives 120, over the
		// limit of 100, so the missing key is evicted first with nothing to delete, then "old"
		// (40), leaving 80.
		store.touchFile("missing");
		put(store, "a", 80);
		assertEquals(80, store.totalSize.get());
	}

	@Test
	public void removingAKeyTakesItsFileOffTheTotals() throws Exception {
		FileCacheStore store = store(1000, 10);
		File a = put(store, "a", 30);
		// The total was 40 + 30 = 70 before removal. Removing "a" brings it back to 40 bytes and
		// one file and drops its last-used time.
		assertTrue(store.remove("a"));
		assertFalse(a.exists());
		assertEquals(40, store.totalSize.get());
		assertEquals(1, store.fileCount.get());
		assertFalse(store.lastUsedTimes.containsKey(a));
	}

	@Test
	public void afterClearTheCountStartsAgain() throws Exception {
		FileCacheStore store = store(1000, 2);
		// Clearing resets the count. If a count of 1 for "old" remained, "b" would make three
		// files against a limit of 2 and evict "a".
		store.clear();
		File a = put(store, "a", 10);
		put(store, "b", 10);
		assertTrue(a.exists());
		assertEquals(2, store.fileCount.get());
	}

	@Test
	public void searchKeywordKeepsOnlyLettersDigitsAndChinese() {
		// Spaces, underscores, hyphens and punctuation are dropped, while letters, digits and
		// Chinese characters are kept.
		assertEquals("ab3心脏", EditTextUtil.stripSpecialChars("a b_3-心脏!?"));
	}
}
