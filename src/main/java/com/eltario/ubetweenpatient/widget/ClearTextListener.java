/*
 * Callbacks from ClearEditText for focused edits and icon clears.
 */
package com.eltario.ubetweenpatient.widget;

public interface ClearTextListener
{
  void onTextEdited();

  void onClear();
}
