/*
 * Holds two sets of thumbnail, title, container and price views for one row. The constructor fills
 * each annotated field through xUtils ViewUtils.inject by looking up its id in the given view. The
 * fields are package-visible so adapters in this package can set them directly.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class HomeViewHolder {
	@ViewInject(R.id.thumb_first_01)
	ImageView thumbFirst01;
	@ViewInject(R.id.title_first_01)
	TextView titleFirst01;
	@ViewInject(R.id.thumb_first_02)
	ImageView thumbFirst02;
	@ViewInject(R.id.title_first_02)
	TextView titleFirst02;
	@ViewInject(R.id.shouy_relative)
	RelativeLayout relative;
	@ViewInject(R.id.shouy_relative1)
	RelativeLayout relative1;
	@ViewInject(R.id.v_price)
	TextView price;
	@ViewInject(R.id.v_price1)
	TextView price1;

	public HomeViewHolder(View view) {
		ViewUtils.inject(this, view);
	}
}
