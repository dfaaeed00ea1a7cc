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
  public static Dialog showMenuDialog(Context paramContext, String paramString1, String[] paramArrayOfString, String paramString2, OnMenuItemSelectedListener paramOnMenuItemSelectedListener)
  {
    return showMenuDialog(paramContext, paramString1, paramArrayOfString, paramString2, paramOnMenuItemSelectedListener, null);
  }

  public static Dialog showMenuDialog(Context paramContext, final String paramString1, String[] paramArrayOfString, String paramString2, final OnMenuItemSelectedListener paramOnMenuItemSelectedListener, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    String cancel = paramContext.getString(R.string.cancel);
    final Dialog localDialog = new Dialog(paramContext, R.style.MMThem_DataSheet);
    LinearLayout localLinearLayout = (LinearLayout)((LayoutInflater)paramContext
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
      .inflate(R.layout.alert_dialog_menu_layout, null);
    localLinearLayout.setMinimumWidth(10000);
    final ListView listView = (ListView)localLinearLayout.findViewById(R.id.content_list);
    listView.setAdapter(new MenuAdapter(paramContext, paramString1, paramArrayOfString, paramString2, cancel));
    listView.setDividerHeight(0);
    listView.setOnItemClickListener(new MenuItemClickListener(paramString1, paramOnMenuItemSelectedListener, localDialog,listView));

    Window localWindow = localDialog.getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    localLayoutParams.x = 0;
    localLayoutParams.y = -1000;
    localLayoutParams.gravity = Gravity.BOTTOM;
    localDialog.onWindowAttributesChanged(localLayoutParams);
    localDialog.setCanceledOnTouchOutside(true);
    if (paramOnCancelListener != null)
      localDialog.setOnCancelListener(paramOnCancelListener);
    localDialog.setContentView(localLinearLayout);
    localDialog.show();
    return localDialog;
  }
}
