/*
 * Parses an optional header in front of cached text: thirteen digits of creation time in
 * milliseconds, a hyphen, a lifetime in seconds, then a space before the content. isStringExpired
 * reads the header through splitHeader, and stripHeader removes it. Text without a valid header
 * never expires and is returned whole.
 */
package com.eltario.ubetweenpatient.utils;

class CacheHeaders {
	private static int indexOfByte(byte[] src, char c){
		for(int i = 0; i < src.length;++i)
		{
			if(src[i] == c){
				return i;
			}
		}
		return -1;
	}
	static boolean isStringExpired(String string){
		return isExpired(string.getBytes());
	}
	static private boolean isExpired(byte[] src){
		String[] headers = splitHeader(src);
		if(headers!= null && headers.length == 2){
			String timeStr = headers[0];
			while(timeStr.startsWith("0")){
				timeStr = timeStr.substring(1,timeStr.length());
			}
			Long createTime = Long.valueOf(timeStr);
			Long duration = Long.valueOf(headers[1]);
			// The lifetime is in seconds, so "0000000001000-60 hello" expires once the clock
			// passes 1000 + 60*1000 = 61000 ms.
			if(System.currentTimeMillis() > createTime + duration * 1000)
			{
				return true;
			}
		}
		return false;
	}
	static private byte[] copyRange(byte[] from,int start, int end){
		int size = end-start;
		if(size<0){
			throw new IllegalArgumentException(String.valueOf(start) + " > " + String.valueOf(end));
		}
		byte[] result = new byte[size];
		// Copies only what the source holds; bytes past its end stay zero.
		int copyLength = Math.min(from.length - start, size);
		System.arraycopy(from, start, result, 0, copyLength);
		return result;
	}
	static private boolean isValidHeader(byte[] src){
		// Position 13 must hold the hyphen, and the first space must come after it.
		return (src != null) && (src.length > 15) && (src[13] == '-')&&(indexOfByte(src,' ')>14);
	}
	static private String[] splitHeader(byte[] src){
		if(isValidHeader(src)){
			int firstLength = 13;
			String[] result = new String[2];
			result[0] = new String(copyRange(src,0,firstLength));
			result[1] = new String(copyRange(src,firstLength + 1,indexOfByte(src, ' ')));
			return result;
		}
		return null;
	}
	static String stripHeader(String src){
		if(src!= null && isValidHeader(src.getBytes())){
			return src.substring(src.indexOf(' ') + 1,src.length());
		}
		return src;
	}
}
