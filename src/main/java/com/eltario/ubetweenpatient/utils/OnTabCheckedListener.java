/*
 * Callback that FragmentTabSwitcher invokes after showing a tab, passing the tab's position.
 */
package com.eltario.ubetweenpatient.utils;

import android.widget.RadioGroup;

/**
 * Tab监听事件
 */
public interface OnTabCheckedListener {

	void onTabChecked(RadioGroup group, int checkedId, int index);

}
