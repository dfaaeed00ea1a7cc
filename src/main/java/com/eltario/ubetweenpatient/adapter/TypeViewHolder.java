/*
 * Holds two icon image views and a type label for one row; the constructor fills them through
 * xUtils ViewUtils.inject from the given row view.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class TypeViewHolder {
	@ViewInject(R.id.tubiao1)
	ImageView icon1;
	@ViewInject(R.id.tubiao2)
	ImageView icon2;

	@ViewInject(R.id.type)
	TextView type;

	public TypeViewHolder(View view) {
		ViewUtils.inject(this, view);
	}
}
