package com.eltario.ubetweenpatient.view;

public abstract interface OnMenuItemSelectedListener
{
  public abstract void onItemSelected(int paramInt);
}
