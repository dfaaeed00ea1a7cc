/*
 * Text field that shows a clear icon in its right compound-drawable slot only while it is focused
 * and non-empty; releasing a touch over the icon empties it. Focus and text callbacks registered
 * on the view itself toggle the icon, and an optional ClearTextListener hears edits and clears.
 */
package com.eltario.ubetweenpatient.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.eltario.ubetweenpatient.R;

public class ClearEditText extends EditText
  implements TextWatcher, View.OnFocusChangeListener
{
  private boolean focused;

  private Drawable clearDrawable;

  private ClearTextListener clearListener;

  public ClearEditText(Context context)
  {
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs)
  {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView()
  {
    // Slot 2 is the right drawable; one set in XML is reused, otherwise the bundled icon is used.
    // Bounds must be set because setCompoundDrawables uses them as they are.
    this.clearDrawable = getCompoundDrawables()[2];
    if (this.clearDrawable == null)
      this.clearDrawable = getResources().getDrawable(R.drawable.search_close_ico);
    this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
    setClearIconVisible(false);
    // Setting another focus listener later would replace this one and stop the icon from tracking
    // focus.
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  protected void setClearIconVisible(boolean visible)
  {
    Drawable rightDrawable = visible ? this.clearDrawable : null;
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
  }

  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    this.focused = hasFocus;
    if (hasFocus)
    {
      setClearIconVisible(getText().length() > 0);
    }
    else
    {
      setClearIconVisible(false);
    }
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (this.focused)
    {
      setClearIconVisible(s.length() > 0);
      if (this.clearListener != null)
        this.clearListener.onTextEdited();
    }
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    if ((event.getAction() == MotionEvent.ACTION_UP) && (getCompoundDrawables()[2] != null))
    {
      // The hit zone is the strip holding the drawable: a width of 300, total right padding of 60
      // and padding of 10 give 240 < x < 290.
      if ((event.getX() > getWidth() - getTotalPaddingRight()) && (event.getX() < getWidth() - getPaddingRight()))
      {
        // This fires onTextChanged first, so when the field is focused onTextEdited arrives before
        // onClear.
        setText("");
        if (this.clearListener != null)
          this.clearListener.onClear();
      }
    }
    return super.onTouchEvent(event);
  }

}
