/*
 * Base screen for the app's activities. Every instance is pushed onto the shared AppActivityStack
 * in onCreate and popped when the system back key is handled, so the stack follows the screens the
 * user has open. Subclasses set their layout first, because setTitleText and initBackButton look
 * up views in it.
 */
package com.eltario.ubetweenpatient;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltario.ubetweenpatient.utils.AppActivityStack;

public class BaseActivity extends FragmentActivity {

	private Dialog dialog;

	protected ImageButton backButton;

	/**
	 * 设置主标题
	 */
	public void setTitleText(String title) {
		((TextView) findViewById(R.id.ivTitleName)).setText(title);
	}

	/**
	 * 关闭对话框
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * 初始化"返回"按钮的事件
	 */
	public void initBackButton() {
		// Needs a view with id back in the current layout; called before setContentView,
		// findViewById returns null and the next line throws.
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppActivityStack.getInstance().popActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
