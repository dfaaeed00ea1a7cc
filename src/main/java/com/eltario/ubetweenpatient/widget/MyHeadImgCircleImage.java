/*
 * Makes a circular avatar image view that adds no behaviour of its own, since each constructor
 * hands its context, attributes and default style straight to CircleImageView, so XML inflation
 * works as it does for the parent.
 */
package com.eltario.ubetweenpatient.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The round avatar on the Mine tab.
 */
public class MyHeadImgCircleImage extends CircleImageView {

	public MyHeadImgCircleImage(Context context) {
		super(context);
	}

	public MyHeadImgCircleImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHeadImgCircleImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
