/*
 * Builds and shows a bottom-anchored menu dialog. It inflates a layout and gives its list a
 * MenuAdapter built from the title, items, header and a cancel label, plus a MenuItemClickListener
 * that reports the chosen index and dismisses the dialog. The dialog is already showing when it is
 * returned, so callers keep it only to dismiss or inspect it.
 */
package com.eltario.ubetweenpatient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltario.ubetweenpatient.R;

public final class MenuDialogHelper
{
  /**
   * Same as the full overload with no cancel listener, so cancelling the dialog notifies no one.
   */
  public static Dialog showMenuDialog(Context context, String title, String[] items, String header, OnMenuItemSelectedListener listener)
  {
    return showMenuDialog(context, title, items, header, listener, null);
  }

  public static Dialog showMenuDialog(Context context, final String title, String[] items, String header, final OnMenuItemSelectedListener listener, DialogInterface.OnCancelListener cancelListener)
  {
    String cancel = context.getString(R.string.cancel);
    final Dialog dialog = new Dialog(context, R.style.MMThem_DataSheet);
    LinearLayout layout = (LinearLayout)((LayoutInflater)context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
      .inflate(R.layout.alert_dialog_menu_layout, null);
    layout.setMinimumWidth(10000);
    final ListView listView = (ListView)layout.findViewById(R.id.content_list);
    listView.setAdapter(new MenuAdapter(context, title, items, header, cancel));
    listView.setDividerHeight(0);
    listView.setOnItemClickListener(new MenuItemClickListener(title, listener, dialog,listView));

    Window window = dialog.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.x = 0;
    layoutParams.y = -1000;
    // Gravity.BOTTOM anchors the window to the screen bottom, and onWindowAttributesChanged then
    // applies the edited parameters to the window.
    layoutParams.gravity = Gravity.BOTTOM;
    dialog.onWindowAttributesChanged(layoutParams);
    dialog.setCanceledOnTouchOutside(true);
    if (cancelListener != null)
      dialog.setOnCancelListener(cancelListener);
    dialog.setContentView(layout);
    dialog.show();
    return dialog;
  }
}
