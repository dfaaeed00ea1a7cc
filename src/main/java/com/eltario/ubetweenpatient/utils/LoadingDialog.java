/*
 * ProgressDialog with a custom layout that shows a message and a frame animation, which starts
 * once the dialog is created; touching outside cancels it.
 */
package com.eltario.ubetweenpatient.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

public class LoadingDialog extends ProgressDialog {

	private int count = 0;

	private TextView textView;
	private Context context;
	private ImageView imageView;
	private String text;
	AnimationDrawable animation;

	private int backgroundRes;

	public LoadingDialog(Context context, String text, int backgroundRes) {
		super(context);
		this.context = context;
		this.text = text;
		this.backgroundRes = backgroundRes;
		setCanceledOnTouchOutside(true);
	}

	private void setupAnimation() {
		imageView.setBackgroundResource(backgroundRes);
		// backgroundRes must be an animation-list drawable, otherwise this cast throws.
		animation = (AnimationDrawable) imageView.getBackground();
		// Started through a posted runnable, so start runs after onCreate returns rather than
		// during it.
		imageView.post(new AnimationStarter(this));
		textView.setText(text);
	}

	private void initViews() {
		setContentView(R.layout.progress_dialog);
		textView = (TextView) findViewById(R.id.loadingTv);
		imageView = (ImageView) findViewById(R.id.loadingIv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// Must follow initViews, which finds the views that setupAnimation uses.
		setupAnimation();
	}

}
