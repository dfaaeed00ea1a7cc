/*
 * Shows the service agreement that ships with the app. It builds a title bar and a back control
 * that finishes the host activity. A WebView with JavaScript enabled then loads agreement.html
 * from the app's assets.
 */
package com.eltario.ubetweenpatient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

public class AgreementFragment extends BaseFragment implements View.OnClickListener{
	private RelativeLayout back;
	private TextView title;
	private WebView webView_agreement;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		// The layout is inflated with a null parent, so the container's layout params are not
		// applied to the root of fragment_agreement.
		final View view = inflater.inflate(R.layout.fragment_agreement, null);
		webView_agreement = (WebView) view.findViewById(R.id.webView_agreement);
		
		// 顶部标题
		title = (TextView) view.findViewById(R.id.tv_title_bar_title);
		title.setText(R.string.service_agreement_title);
		
		// 返回按钮
		back = (RelativeLayout) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		
		webView_agreement.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps page navigation inside this WebView instead of
		// handing links to an outside browser.
		webView_agreement.setWebViewClient(new WebViewClient());
		webView_agreement.setWebChromeClient(new WebChromeClient());
		webView_agreement.loadUrl("file:///android_asset/agreement.html");
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// 点击顶部返回按钮，回到前一页
			getActivity().finish();
			break;
		default:
			break;
		}
		
	}
}
