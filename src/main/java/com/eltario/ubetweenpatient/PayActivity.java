/*
 * Loads a payment page from the buyUrl extra in a WebView while a loading dialog is shown over it.
 * onCreate configures the WebView with PayWebViewClient, shows the dialog with the listener from
 * createKeyListener, starts the load and then PayDismissThread. Tapping the finish area sends the
 * "action.refresh.pay" broadcast, then closes the screen.
 */
package com.eltario.ubetweenpatient;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.eltario.ubetweenpatient.utils.LoadingDialog;

public class PayActivity extends BaseActivity {
	@ViewInject(R.id.pay_web)
	private WebView payWebView;
	/**
	 * Created and shown in onCreate, and dismissed in onDestroy.
	 */
	LoadingDialog loadingDialog;

	private void initWebView() {
		payWebView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放

		payWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		payWebView.getSettings().setUseWideViewPort(true);

		payWebView.getSettings().setLoadWithOverviewMode(true);
		payWebView.getSettings().setSavePassword(false);
		payWebView.getSettings().setSaveFormData(true);

		payWebView.getSettings().setJavaScriptEnabled(true);
		payWebView.getSettings().setGeolocationEnabled(true);
		payWebView.getSettings().setGeolocationDatabasePath(
				getFilesDir().getPath());
		payWebView.getSettings().setDomStorageEnabled(true);
		// 设置WebViewClient类
		payWebView
				.setWebViewClient(new PayWebViewClient(this));
	}

	public DialogInterface.OnKeyListener createKeyListener() {
		return new PayKeyListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		ViewUtils.inject(this);
		initWebView();
		loadingDialog = new LoadingDialog(this, "正在检测支付环境\n           请稍后 ...",
				R.anim.frame2);
		// Touches outside cannot cancel it; key events go to the PayKeyListener made for this
		// activity.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(createKeyListener());
		loadingDialog.show();
		String buyUrl = getIntent().getStringExtra("buyUrl");
		payWebView.loadUrl(buyUrl);

		// Started last, after the dialog is showing and the page load has begun.
		new PayDismissThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// Closed with the screen, so PayDismissThread's later dismiss finds nothing left to close.
		loadingDialog.dismiss();
		super.onDestroy();
	}

	@OnClick(R.id.finish_pay_layout)
	public void payBack(View view) {
		Intent intent = new Intent();
		// Sent by action string alone, so any receiver registered for that action gets it.
		intent.setAction("action.refresh.pay");
		this.sendBroadcast(intent);
		this.finish();
	}
}
