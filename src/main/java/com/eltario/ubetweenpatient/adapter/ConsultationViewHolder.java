/*
 * Holds the title, content and time text views and the clickable layout of one consultation row;
 * the constructor fills the annotated fields through xUtils ViewUtils.inject.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class ConsultationViewHolder {
	@ViewInject(R.id.consultation_title_tv)
	TextView title;
	@ViewInject(R.id.content_tv)
	TextView content;
	@ViewInject(R.id.entity_time_tv)
	TextView time;
	@ViewInject(R.id.ll_consultation)
	LinearLayout layout;

	public ConsultationViewHolder(View view) {
		ViewUtils.inject(this, view);
	}
}
