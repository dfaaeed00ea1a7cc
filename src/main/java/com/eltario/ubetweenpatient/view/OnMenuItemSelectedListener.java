/*
 * Callback that receives the index chosen in a menu dialog.
 */
package com.eltario.ubetweenpatient.view;

public interface OnMenuItemSelectedListener
{
  void onItemSelected(int position);
}
