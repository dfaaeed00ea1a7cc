/*
 * Callback that receives the view clicked in CustomDialog.
 */
package com.eltario.ubetweenpatient.widget;

import android.view.View;

public interface OnViewActionListener {
	public void onViewAction(View view);
}
