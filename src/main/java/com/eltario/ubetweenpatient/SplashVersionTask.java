/*
 * Runnable that starts the splash version check. It records the installed version code and name on
 * SplashActivity and seeds latestVersionCode with the current code, so nothing reads as newer
 * until a reply says so. It then sends a GET whose reply SplashVersionCallback handles.
 */
package com.eltario.ubetweenpatient;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class SplashVersionTask implements Runnable {
	SplashVersionTask(SplashActivity activity) {
		this.splash = activity;
	}

	final SplashActivity splash;

	@Override
	public void run() {
		/*
		 * 开始监测版本更新 先获取当前版本号
		 */
		splash.currentVersionCode = SplashActivity.getVersionCode(splash.context);
		splash.latestVersionCode = splash.currentVersionCode;
		splash.currentVersion = SplashActivity.getVersionName(splash.context);

		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("type", "andriod");// 拼接地址加上发送数据类型
		splash.httpUtils.send(HttpMethod.GET, "http://doctor.example/api/version/current/type/android", requestParams, new SplashVersionCallback(this));
	}
}
