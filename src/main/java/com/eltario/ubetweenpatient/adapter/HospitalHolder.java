/*
 * Keeps the name TextView of a hospital row so a recycled row need not find it again.
 */
package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

public class HospitalHolder {

	public TextView name;
	
}
