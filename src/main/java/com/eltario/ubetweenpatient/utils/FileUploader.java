/*
 * Process-wide singleton that posts a file as a multipart form to a URL with the xUtils HttpUtils
 * client. The upload methods check the file on the calling thread and report a missing file
 * straight to the callback with code 2. Otherwise a new thread runs UploadRunnable, which calls
 * doUpload; doUpload adds the file and extra fields to the caller's RequestParams and sends a POST
 * with an HttpResponseCallback. setCallback must be called before any upload, because notifyDone
 * uses the callback without a check.
 */
package com.eltario.ubetweenpatient.utils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.eltario.ubetweenpatient.BaseApplication;
import com.eltario.ubetweenpatient.R;

import java.io.File;
import java.util.UUID;

public class FileUploader {
	private final String tag = "UploadUtil";
	private final String boundary = UUID.randomUUID().toString(); // 边界标识
	private final String twoDash = "--";
	private final String crlf = "\r\n";
	private final String contentType = "multipart/form-data";
	private static FileUploader instance;
	private UploadCallback callback;

	private FileUploader() {
	}

	public static FileUploader getInstance() {
		if (instance == null) {
			instance = new FileUploader();
		}
		return instance;
	}

	final void notifyDone(int code, String json) {
		callback.onUploadDone(code, json);
	}

	final void doUpload(File file, String name, String url,
			RequestParams params) {

		// Adds to the caller's params object, so reusing that object across uploads repeats these
		// fields.
		params.addBodyParameter("Content-Disposition", contentType
				+ "\"; name=\"" + name + "\"; filename=\""
				+ file.getName() + "\"" + crlf);
		params.addBodyParameter("Charset", "utf-8");
		params.addBodyParameter("files", file);

		HttpUtils client = new HttpUtils();

		client.configCurrentHttpCacheExpiry(1000);// 设置缓存时间
		client.send(HttpMethod.POST, url, params,
				new HttpResponseCallback(this));
	}

	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	public void upload(File file, final String name,
			final String url, final RequestParams params) {
		if (file == null || !file.exists()) {
			notifyDone(2, BaseApplication.getAppContext().getString(
					R.string.file_does_not_exist));
			return;
		}

		new Thread(new UploadRunnable(this, file, name, url,
				params)).start();

	}

	public void upload(String path, String name, String url,
			RequestParams params) {
		// A null path is reported the same way as a missing file.
		if (path == null) {
			notifyDone(2, BaseApplication.getAppContext().getString(
					R.string.file_does_not_exist));
			return;
		}
		File f;
		try {
			f = new File(path);
			upload(f, name, url, params);
		} catch (Exception e) {
			notifyDone(2, BaseApplication.getAppContext().getString(
					R.string.file_does_not_exist));
		}

	}
	
}
