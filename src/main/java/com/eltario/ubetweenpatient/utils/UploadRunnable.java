/*
 * Carries one upload's file, field name, URL and params to a worker thread, where run passes them
 * unchanged to FileUploader.doUpload.
 */
package com.eltario.ubetweenpatient.utils;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;

class UploadRunnable implements Runnable {
	final FileUploader owner;
	private final File file;
	private final String name;
	private final String url;
	private final RequestParams params;

	UploadRunnable(FileUploader owner, File file, String name,
			final String url, final RequestParams params) {
		this.owner = owner;
		this.file = file;
		this.name = name;
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		owner.doUpload(this.file, this.name, this.url, this.params);
	}
}
