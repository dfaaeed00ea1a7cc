/*
 * Input filter that keeps an insertion only when each character is a letter, digit, underscore or
 * hyphen.
 */
package com.eltario.ubetweenpatient.utils;

import android.text.InputFilter;
import android.text.Spanned;

class AlphanumericFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			if (!Character.isLetterOrDigit(source.charAt(i))
					&& !Character.toString(source.charAt(i)).equals("_")
					&& !Character.toString(source.charAt(i)).equals("-")) {
				// One bad character rejects the whole chunk, so pasting "ab c" inserts nothing.
				return "";
			}
		}
		return null;
	}
}
