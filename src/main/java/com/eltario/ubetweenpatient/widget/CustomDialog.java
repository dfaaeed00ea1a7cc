/*
 * Dialog with a fixed layout whose relogin text forwards clicks to an optional
 * OnViewActionListener; the one-argument constructor leaves the listener null, so clicks are
 * ignored.
 */
package com.eltario.ubetweenpatient.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

public class CustomDialog extends Dialog implements View.OnClickListener{

	private OnViewActionListener listener;
	private TextView reloginView;
	private TextView confirmView;
	private Context context;
	
	public CustomDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public CustomDialog(Context context, int theme,OnViewActionListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onViewAction(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up here, so they stay null until the dialog is first created, which
		// showing it triggers.
		setContentView(R.layout.reset_password_succeed);
		reloginView = (TextView) this.findViewById(R.id.tv_relogin);
		confirmView = (TextView) this.findViewById(R.id.tv_modefy_ok);
		reloginView.setOnClickListener(this);
	}
	
}
