/*
 * Toast helpers. showToast(String) keeps one static toast and cancels it before making the next,
 * so rapid calls replace the message instead of queuing. Empty text or a missing app context shows
 * nothing.
 */
package com.eltario.ubetweenpatient.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltario.ubetweenpatient.BaseApplication;

public class ToastUtil {
	private static Toast toast = null;
	/**
	 * 弹出提示
	 */
	public static void showToast(int recId) {
		String text = BaseApplication.getAppContext().getResources().getString(recId);
		ToastUtil.showToast(text);
	}
	
	/**
	 * 弹出提示
	 */
	public static void showToast(Activity activity, String text, int toastDuration) {
		// A null activity shows nothing; this overload does not touch the shared toast.
		if (activity != null)
			Toast.makeText(activity, text, toastDuration).show();
	}

	/**
	 * 弹出提示
	 * 
	 */
	public static void showToast(String text) {
		if (!TextUtils.isEmpty(text) && BaseApplication.getAppContext() != null) {
			if(toast==null)
				toast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT);
			else
			{
				toast.cancel();
				toast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT);
			}

			toast.setText(text);
			toast.show();
		}
	}
}
