/*
 * Converts text one character at a time with pinyin4j; the single lazily created instance keeps
 * one output format, lower case without tones, that every call reuses.
 */
package com.eltario.ubetweenpatient.oversearegister;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin (lower case, no tones); other characters pass through.
 */
public class PinyinConverter {

	private static PinyinConverter instance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinConverter() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static synchronized PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	public String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		// text must not be null, since toCharArray would throw; an empty text gives an empty
		// result.
		for (char c : text.toCharArray()) {
			String[] pinyins = null;
			try {
				// Null for characters without a reading, such as digits or Latin letters; for
				// characters with several readings only the first is kept, so "北京a" gives
				// "beijinga".
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
		}
		return sb.toString();
	}
}
