/*
 * An EditText that shows a clear icon at its right edge and empties the text when a touch is
 * released over that icon. The icon shows while the text is non-empty and is driven by the view's
 * own focus and text-change callbacks. It is hidden by putting null in the right compound drawable
 * slot, and onTouchEvent checks that slot to tell whether the icon is showing.
 */
package com.eltario.ubetweenpatient.oversearegister;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.eltario.ubetweenpatient.R;

/**
 * 带有一个删除按钮的Edittext
 */

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher{
    
	/**删除按钮的引用*/
	private Drawable clearDrawable;
	
	public ClearEditText(Context context) {	
		this(context, null);
	}
	
	public ClearEditText(Context context, AttributeSet attrs) {
		//这里构造方法也很重要，不加这个很多属性不能再XML里面定义
		this(context, attrs, android.R.attr.editTextStyle);
	}
	
	/**
	 * Every constructor ends here, so init always runs.
	 */
	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Registering this view as its own focus listener means a later setOnFocusChangeListener call
	 * replaces it and stops the focus-driven updates.
	 */
	private void init(){

		//获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		//如果设置了android:drawableRight属性，getCompoundDrawables这个方法可以获取
		//如果没有设置，那么就为空，所以这里做一个判断，如果没有设置图片，那么我们就设置一张默认图片
		clearDrawable = getCompoundDrawables()[2];
		if(clearDrawable == null){
			clearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
		}
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set once
		// here to the intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		//默认设置隐藏图标
		setClearIconVisible(false);
		//设置焦点改变的监听
		setOnFocusChangeListener(this);
		//设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}
	
	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
	 * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
	 * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(getCompoundDrawables()[2] != null){
			
			 if (event.getAction() == MotionEvent.ACTION_UP) {
                 // Only the x band is tested: with width 600, right padding 20 and a 40 px icon, a
                 // release at x strictly between 540 and 580 clears the text. The event still goes
                 // on to super.
                 boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()))
                                         && (event.getX() < (getWidth() - getPaddingRight()));
                 if (isInnerWidth) {
                     // Clearing fires onTextChanged with an empty string, which hides the icon.
                     setText("");
                 }
             }
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}
	
	/**
	 * 设置清除图标的显示与隐藏
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		//使用这个方法就可以在EditText的上下左右位置画图片
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	
	}
	
	@Override
	public void afterTextChanged(Editable s) {}

	/**
	 * 
	 * @param s 输入框中的内容
	 * @param start 文本开始的位置
	 * @param count 将被替换的字符数
	 * @param after 替换后的新文本长度
	 * 
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//每当输入新的内容的时候都会把输入的内容作为删除按钮显示的判断依据
		setClearIconVisible(s.length() > 0);
	}

}
