/*
 * An ImageView that forces its measured height to a 16:9 ratio of its measured width, whatever
 * layout mode produced that width.
 */
package com.eltario.ubetweenpatient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			// 依据图片的比例计算高度
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					(int) (widthMode * (16.0f / 9) + 0.5f),
					MeasureSpec.EXACTLY);
		}
		// The parent measures first, and the check below then corrects only the height, leaving
		// the width it chose unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The float ratio is compared exactly, so nearly any height that is not exactly 16:9 gets
		// replaced. For example, width 1600 gives (int)(1600 / 1.7777778 + 0.5) = 900. A zero
		// height makes the ratio infinite or NaN, which also fails the test and recomputes.
		if ((width / (height+0.0f)) != (16.0f/9) ) {
			height = (int) (width / (16.0f/9) + 0.5f);
			setMeasuredDimension(width, height);
		}
	}

}
