/*
 * Keeps the name TextView of a section row so a recycled row can reuse it.
 */
package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

public class SectionHolder {

	public TextView name;
	
}
