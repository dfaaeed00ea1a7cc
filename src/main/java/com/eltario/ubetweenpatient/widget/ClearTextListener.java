package com.eltario.ubetweenpatient.widget;

public abstract interface ClearTextListener
{
  public abstract void onTextEdited();

  public abstract void onClear();
}
