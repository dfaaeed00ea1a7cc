/*
 * Turns a Unix timestamp in seconds, given as text, into a yyyy-MM-dd string in the default time
 * zone.
 */
package com.eltario.ubetweenpatient.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	/**
	 * 转换时间戳为日期格式
	 */
	public static String formatTimestamp(String timestamp){
		String result = null;
		// Empty text or the literal "null" yields null.
		if(!TextUtils.isEmpty(timestamp) && !"null".equals(timestamp)){
	        Long seconds = Long.valueOf(timestamp);
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	        result = format.format(new Date(seconds * 1000L));
		}
		return result;
	}
}
