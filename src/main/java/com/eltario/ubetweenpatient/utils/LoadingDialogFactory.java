/*
 * Builds a cancelable Dialog from the loading_dialog layout and style, with the image already
 * running the loading_animation tween and the message set; the caller shows it.
 */
package com.eltario.ubetweenpatient.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

public class LoadingDialogFactory {
	public static Dialog create(Context context, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);
		// The content view set later must have no parent, so dialog_view is expected to be the
		// inflated root.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView loadingImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// 加载动画
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		// 使用ImageView显示动画
		loadingImage.startAnimation(animation);
		tipTextView.setText(message);
		// 创建自定义样式的Dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		// Fills the dialog's content area in both directions.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
}
