/*
 * An ImageView that forces its measured height to a 4:3 ratio of its measured width, whatever
 * layout mode produced that width.
 */
package com.eltario.ubetweenpatient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView43 extends ImageView {

	public CustomImageView43(Context context) {
		super(context);
	}

	public CustomImageView43(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView43(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			// 依据图片的比例4:3计算高度
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					(int) (widthMode * (4.0f / 3) + 0.5f),
					MeasureSpec.EXACTLY);
		}
		// The parent measures first, and the check below then adjusts only the height, keeping the
		// width it chose.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The float ratio is compared exactly, so any height that is not exactly 4:3 is
		// recomputed. For example, width 800 gives (int)(800 / 1.3333334 + 0.5) = 600. A zero
		// height yields an infinite or NaN ratio, which also fails the test.
		if ((width / (height+0.0f)) != (4.0f/3) ) {
			height = (int) (width / (4.0f/3) + 0.5f);
			setMeasuredDimension(width, height);
		}
	}

}
