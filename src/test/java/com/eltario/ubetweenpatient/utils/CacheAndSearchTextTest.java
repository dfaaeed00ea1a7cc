package com.eltario.ubetweenpatient.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline JSON cache and the search text rules that the list and search screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CacheAndSearchTextTest {

	@Test
	public void diskCacheKeepsValuesUntilClearedOrExpired() {
		DiskCache cache = DiskCache.getInstance(RuntimeEnvironment.getApplication());
		cache.put("json_homepage", "{\"data\":[]}");
		assertEquals("{\"data\":[]}", cache.getAsString("json_homepage"));
		assertNull(cache.getAsString("json_video"));

		cache.put("fresh", System.currentTimeMillis() + "-60 abc");
		cache.put("stale", "1400000000000-60 abc");
		assertEquals("abc", cache.getAsString("fresh"));
		assertNull(cache.getAsString("stale"));

		cache.clear();
		assertNull(cache.getAsString("json_homepage"));
	}

	@Test
	public void keywordIsHighlightedAtEachOccurrence() {
		SpannableStringBuilder text = KeywordHighlighter.highlight("心脏", "心脏病与心脏手术");
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		int[] starts = new int[spans.length];
		for (int i = 0; i < spans.length; i++) {
			starts[i] = text.getSpanStart(spans[i]);
		}
		assertArrayEquals(new int[] { 0, 4 }, starts);
	}

	@Test
	public void searchKeywordKeepsOnlyLettersDigitsAndChinese() {
		assertEquals("ab3心脏", EditTextUtil.stripSpecialChars("a b_3-心脏!?"));
	}
}
