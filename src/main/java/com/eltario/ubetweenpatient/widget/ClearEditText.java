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

  public ClearEditText(Context paramContext)
  {
    this(paramContext, null);
  }

  public ClearEditText(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initView();
  }

  private void initView()
  {
    this.clearDrawable = getCompoundDrawables()[2];
    if (this.clearDrawable == null)
      this.clearDrawable = getResources().getDrawable(R.drawable.search_close_ico);
    this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  protected void setClearIconVisible(boolean paramBoolean)
  {
    Drawable localDrawable = paramBoolean ? this.clearDrawable : null;
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], localDrawable, getCompoundDrawables()[3]);
  }

  public void afterTextChanged(Editable paramEditable)
  {
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    this.focused = paramBoolean;
    if (paramBoolean)
    {
      setClearIconVisible(getText().length() > 0);
    }
    else
    {
      setClearIconVisible(false);
    }
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.focused)
    {
      setClearIconVisible(paramCharSequence.length() > 0);
      if (this.clearListener != null)
        this.clearListener.onTextEdited();
    }
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) && (getCompoundDrawables()[2] != null))
    {
      if ((paramMotionEvent.getX() > getWidth() - getTotalPaddingRight()) && (paramMotionEvent.getX() < getWidth() - getPaddingRight()))
      {
        setText("");
        if (this.clearListener != null)
          this.clearListener.onClear();
      }
    }
    return super.onTouchEvent(paramMotionEvent);
  }

}
