/*
 * Input helpers for ClearEditText that strip characters outside ASCII letters, digits and the main
 * CJK ideograph range, and that install input filters.
 */
package com.eltario.ubetweenpatient.utils;

import android.text.InputFilter;

import com.eltario.ubetweenpatient.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtil {
	public static String stripSpecialChars(String text){
		String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
		Pattern p = Pattern.compile(regEx);  
		Matcher m = p.matcher(text);  
		return m.replaceAll("").trim();
	}
	
	public static void setAlphanumericFilter(ClearEditText editText) {
        InputFilter filter = new AlphanumericFilter();
        // setFilters replaces all existing filters, so this method and setMaxLength cancel each
        // other and the last call wins.
        editText.setFilters(new InputFilter[]{filter});
    }

	public static void setMaxLength(ClearEditText editText, int length) {
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(length);
        editText.setFilters(new InputFilter[]{filter});
    }

    public static void filterText(ClearEditText c){
		String origin = c.getText().toString();
	    String result = stripSpecialChars(origin);
	    // Rewriting only on change avoids extra text-change events; the cursor is then moved to
	    // the end.
	    if(!origin.equals(result))
	    {
	    	c.setText(result);
	    	c.setSelection(result.length());
	    }
	}
}
