/*
 * Reads the version-check reply sent by SplashVersionTask and decides the splash's next step.
 * Parsed fields are written straight onto the SplashActivity held by the task. A newer version
 * code opens the optional or the mandatory update dialog. No update, a parse error or a failed
 * request instead sets checkDone and calls tryEnterMain. Nothing is shown once the splash is
 * finishing.
 */
package com.eltario.ubetweenpatient;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class SplashVersionCallback extends RequestCallBack<String> {
	SplashVersionCallback(SplashVersionTask task) {
		this.task = task;
	}

	final SplashVersionTask task;
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			String status = jsonObject.getString("status");// 状态1成功
			JSONObject data = jsonObject.getJSONObject("data");
			// forceupdate, url and code are read before status is checked, so a reply whose status
			// isn't "1" still overwrites them until the else branch resets the code.
			task.splash.forceUpdate = data.getString("forceupdate");// 是否强制更新，0为非强制更新
			task.splash.apkUrl = data.getString("url");// 网络获得的下载地址
			task.splash.latestVersionCode = data.getInt("code");// 获取网络最新版本号
			if ("1".equals(status)) {
				if ("0".equals(task.splash.forceUpdate)) {
					task.splash.newVersion = data.getString("version");// 如果不是强制更新，获取最新版本
					task.splash.updateNotes = data.getString("info");// 如果不是强制更新，获取最新版本更新信息
				} else {
					task.splash.newVersion = data.getString("version");// 如果是强制更新，获取最新版本
					task.splash.updateNotes = data.getString("info");// 如果是强制更新，获取最新版本更新信息
				}
			} else {
				// Resetting latestVersionCode to the current code makes the comparison below take
				// the no-update branch.
				task.splash.newVersion = task.splash.currentVersion;// 如果获取不到有效的版本信息，将当前版本号赋值给新版本
				task.splash.latestVersionCode = task.splash.currentVersionCode;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing key or malformed JSON also falls back to the current code, so the splash
			// carries on as if no update exists; fields parsed before the failure keep their
			// values.
			task.splash.latestVersionCode = task.splash.currentVersionCode;
		}
		// 闪屏已关闭则不再弹窗或进入主界面
		if (task.splash.isFinishing()) {
			return;
		}

		// E.g. current 5 and latest 6 with forceupdate "0" shows the optional dialog, and any
		// other forceupdate value shows the mandatory one; latest 5 goes on to the main screen.
		if (task.splash.latestVersionCode > task.splash.currentVersionCode) {
			if ("0".equals(task.splash.forceUpdate)) {
				// 不是强制更新
				UserPreferences.setNewVersionTip(true);
				task.splash.showOptionalUpdateDialog();
			} else {
				// 强制更新
				UserPreferences.setNewVersionTip(true);
				task.splash.showMustUpdateDialog();
			}

		} else {
			// 无新版本信息
			UserPreferences.setNewVersionTip(false);
			task.splash.checkDone = true;
			task.splash.tryEnterMain();
		}
	}

	/**
	 * A failed request shows a toast, then continues like the no-update path.
	 */
	public void onFailure(HttpException error, String msg) {
		if (task.splash.isFinishing()) {
			return;
		}
		ToastUtil.showToast(R.string.detection_update_failed);
		task.splash.checkDone = true;
		task.splash.tryEnterMain();
	}
}
