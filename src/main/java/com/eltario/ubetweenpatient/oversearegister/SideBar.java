/*
 * A vertical index strip that draws the LETTERS labels in equal slots and turns touches into
 * letter selections. dispatchTouchEvent maps the touch height to a slot, and only when the slot
 * changes does it notify the listener, show the letter in dialogText and redraw with that letter
 * highlighted. Releasing clears the highlight and hides the dialog.
 */
package com.eltario.ubetweenpatient.oversearegister;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

/**
 * 右侧字母选择栏
 */

public class SideBar extends View {

	/**标识选中的字母,-1表示没有选中*/
	private int selectedIndex = -1;

	private OnLetterChangedListener listener;

	private Paint paint = new Paint();

	private TextView dialogText;

	/**侧边栏显示的字母*/
	public static String[] LETTERS = { "★","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
		"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	
	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public SideBar(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public void setDialogText(TextView dialogText) {
		this.dialogText = dialogText;
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float y = ev.getY();// 点击y坐标
		final int oldSelectedIndex = selectedIndex;
		final OnLetterChangedListener listener = this.listener;
		/** 可点击字母的总个数 */
		final int length = SideBar.LETTERS.length;
		// With height 560 and 28 letters, y = 45 gives 2.25, truncated to 2, which is "B". A y
		// below the view gives 28 or more and is ignored, while a y just above the top truncates
		// to 0.
		final int touchedIndex = (int) (y / getHeight() * (length));// 点击y坐标所占总高度的比例*LETTERS数组的长度就等于点击的字母索引.

		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			this.selectedIndex = -1;
			invalidate();
			if (dialogText != null) {
				dialogText.setVisibility(View.INVISIBLE);
			}
			break;
		// Every action except ACTION_UP, including ACTION_CANCEL, lands here and keeps the
		// highlighted background.
		default:
			setBackgroundResource(R.drawable.oversea_register_sidebar_background);
			if (oldSelectedIndex != touchedIndex) {
				if (touchedIndex >= 0 && touchedIndex < length) {
					/** 如果提供了相应的接口，那就是实现这个接口 */
					if (listener != null) {
						listener.onLetterChanged(LETTERS[touchedIndex]);
					}

					if (dialogText != null) {
						dialogText.setText(LETTERS[touchedIndex]);
						dialogText.setVisibility(View.VISIBLE);
					}
					/** 将选中的字母索引赋给selectedIndex */
					this.selectedIndex = touchedIndex;
					invalidate();
				}
			}
			break;	
		}
		// Returning true consumes the down event, so the move events that follow are delivered
		// here.
		return true;
	}

	/**
	 * 绘制字母，每个字母的高度根据字母个数动态计算得到
	 */
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		
		/** 获取当前视图的高度和宽度  */
		final int height = getHeight();
		final int width = getWidth();
		
		/** 根据默认字母表的长度，分为28份 */
		final int singleHeight = height / LETTERS.length;
		for(int i = 0; i < LETTERS.length; i++) {
			paint.setColor(Color.rgb(0xae, 0xae, 0xae));
			/** 设置字体为粗体 */
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(30);
			/**选中的状态*/
			if(i == selectedIndex) {
				/**蓝色字体*/
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);		
			}
			/** x坐标等于中间-字符串宽度的一半 */
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// Reset clears the selected colour and fake bold, which is why every attribute is set
			// again on each pass of the loop.
			paint.reset();
		} 
	}
}
