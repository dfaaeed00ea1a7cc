/*
 * Drives the medical-detail page's progress bar, its title bar and its full-screen video mode from
 * WebView chrome events. The activity holds the video state: onShowCustomView sets customView and
 * customViewCallback, and onHideCustomView reads and clears them. A show must therefore precede
 * its hide, and at most one custom view is held. While a video is full screen, the activity is
 * forced to landscape with videoWebView hidden and videoView shown; hiding restores portrait and
 * the page.
 */
package com.eltario.ubetweenpatient;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MedicalDetailChromeClient extends WebChromeClient {

	/**
	 * Inflated on the first request and reused for later video loads.
	 */
	private View loadingProgressView;
	private Bitmap defaultVideoPoster;

	final MedicalDetailActivity activity;

	public MedicalDetailChromeClient(MedicalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is hidden at 100, so it is shown again when the next load reports progress. For
		// example, 30 shows it at 30%, and 100 hides it.
		if (activity.progressBar.getVisibility() == View.GONE) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Each title reported by the page replaces the title-bar text.
		activity.titleBarTitle.setText(title);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// The full-screen flag is set only when portrait is true, but onHideCustomView clears it
		// in every case.
		if (activity.portrait) {
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		activity.videoWebView.setVisibility(View.GONE);

		// if a view already exists then immediately terminate the new one
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		// The callback is kept so that onHideCustomView can report the removal back to the
		// WebView.
		activity.videoView.addView(view);
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.videoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHideCustomView() {
		if (activity.customView == null) {
			return;
		}
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.customView.setVisibility(View.GONE);
		// The view is removed before the field is nulled, because the removal reads that field.
		activity.videoView.removeView(activity.customView);
		activity.customView = null;
		activity.videoView.setVisibility(View.GONE);
		activity.customViewCallback.onCustomViewHidden();
		activity.videoWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		// Decoded on the first call and cached after that.
		if (defaultVideoPoster == null) {
			defaultVideoPoster = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.video_default_icon);
		}
		return defaultVideoPoster;
	}

	@Override
	public View getVideoLoadingProgressView() {
		if (loadingProgressView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity
					.getApplicationContext());
			loadingProgressView = inflater.inflate(
					R.layout.video_loading_progress, null);
		}
		return loadingProgressView;
	}
}
