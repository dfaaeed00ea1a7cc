/*
 * Turns a tap on the menu list into a callback index, then dismisses the dialog and hands focus
 * back to the list.
 */
package com.eltario.ubetweenpatient.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  private final OnMenuItemSelectedListener callback;
  private final String title;
  private final Dialog dialog;
  private final ListView listView;
  MenuItemClickListener(String title, OnMenuItemSelectedListener listener, Dialog dialog, ListView listView)
  {
    this.title = title;
    this.callback = listener;
    this.dialog = dialog;
    this.listView = listView;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // With a non-empty title, the reported index is one less than the list position, so position 3
    // reports 2; position 0, or any position when the title is null or empty, is reported
    // unchanged.
    if ((this.title == null) || (this.title.equals("")) || (position - 1 < 0))
    {
      this.callback.onItemSelected(position);
      this.dialog.dismiss();
      listView.requestFocus();
    }
    else
    {
      this.callback.onItemSelected(position - 1);
      this.dialog.dismiss();
      listView.requestFocus();
    }
  }
}
