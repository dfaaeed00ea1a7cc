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
		int k = keyword.length() > 0 ? text.indexOf(keyword) : -1;
		SpannableStringBuilder style =new SpannableStringBuilder(text); 
		 while(k != -1){
			style.setSpan(new ForegroundColorSpan(Color.RED), k, k+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			int tmp = k;
			k = tmp + keyword.length();
			// The search resumes after the match. The index it returns is relative, so the offset
			// is added back.
			k =text.substring(k, text.length()).indexOf(keyword);
			if(k != -1){
				k = k + tmp + keyword.length();
			}
		 }
		return style;
	}
}
