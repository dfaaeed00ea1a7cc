/*
 * Holds a menu row's label and its type, so MenuAdapter reuses a row only for the same type.
 */
package com.eltario.ubetweenpatient.view;

import android.widget.TextView;

class ViewHolder {
	TextView label;
	int type;
}
