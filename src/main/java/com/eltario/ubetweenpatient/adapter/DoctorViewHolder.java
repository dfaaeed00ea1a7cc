/*
 * Holds the detail container, avatar and five text views of one doctor result row, filled by
 * xUtils annotation injection so a recycled row needs no further lookups.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class DoctorViewHolder {

	@ViewInject(R.id.doctor_Details)
	LinearLayout detailsContainer;
	
	@ViewInject(R.id.img_url)
	ImageView avatar;
	@ViewInject(R.id.tv_name)
	TextView nameView;
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.hospital_name)
	TextView hospitalView;
	@ViewInject(R.id.department)
	TextView departmentView;
	@ViewInject(R.id.special_field)
	TextView specialFieldView;
	
	/**
	 * Expects a view inflated from a layout that contains every annotated id.
	 */
	public DoctorViewHolder(View contentView) {
		ViewUtils.inject(this, contentView);
	}
}
