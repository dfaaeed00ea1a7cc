/*
 * Caches one row's three text views so recycled rows skip lookups.
 */
package com.eltario.ubetweenpatient.oversearegister;

import android.widget.TextView;

final class ViewHolder {
	TextView catalogView;
	TextView titleView;
	TextView valueView;
}
