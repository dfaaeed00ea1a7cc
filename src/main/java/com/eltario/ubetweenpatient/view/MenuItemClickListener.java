package com.eltario.ubetweenpatient.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  private final OnMenuItemSelectedListener callback;
  private final String header;
  private final Dialog dialog;
  private final ListView listView;
  MenuItemClickListener(String paramString, OnMenuItemSelectedListener paramOnMenuItemSelectedListener, Dialog paramDialog, ListView paramListView)
  {
    this.header = paramString;
    this.callback = paramOnMenuItemSelectedListener;
    this.dialog = paramDialog;
    this.listView = paramListView;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
  {
    if ((this.header == null) || (this.header.equals("")) || (position - 1 < 0))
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
