package com.eltario.ubetweenpatient.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class KeywordHighlighter {
	/**
	 * 关键字高亮
	 */
	public static SpannableStringBuilder highlight(String keyword,String text){
		// Colours each non-overlapping occurrence red. Example: keyword "aa" in "aaaa" gets spans
		// at 0 and 2. An empty keyword colours nothing.
		int matchStart = keyword.length() > 0 ? text.indexOf(keyword) : -1;
		SpannableStringBuilder style =new SpannableStringBuilder(text); 
		 while(matchStart != -1){
			style.setSpan(new ForegroundColorSpan(Color.RED), matchStart, matchStart+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			int previousStart = matchStart;
			matchStart = previousStart + keyword.length();
			// The search resumes after the match. The index it returns is relative, so the offset
			// is added back.
			matchStart =text.substring(matchStart, text.length()).indexOf(keyword);
			if(matchStart != -1){
				matchStart = matchStart + previousStart + keyword.length();
			}
		 }
		return style;
	}
}
