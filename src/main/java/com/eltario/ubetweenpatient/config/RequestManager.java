/*
 * Sends each app request to the backend. Every method takes the caller's HttpUtils client, its
 * request parameters and a callback, and passes all three unchanged to the static HttpHelper.post,
 * together with one fixed ApiUrls endpoint. Screens reach the methods through the shared object
 * returned by getInstance. The methods keep no per-request state, so that one object can serve
 * every caller. Results reach the caller only through the ResponseCallback it supplied.
 */
package com.eltario.ubetweenpatient.config;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.api.HttpHelper;
import com.eltario.ubetweenpatient.api.ResponseCallback;

import java.io.Serializable;

public class RequestManager implements Serializable {

	private static RequestManager instance;
	private Context context;
	private HttpHelper sender;

	/**
	 * The constructor is public, so code can build further instances next to the shared one that
	 * getInstance hands out.
	 */
	public RequestManager() {
		this.sender = new HttpHelper();

	}

	/**
	 * Builds the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();

		}
		return instance;
	}

	// 发送验证码
	public void sendSmsCode(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		// Posts to the SMS endpoint. The callback gets the raw response text; FindPasswordFragment
		// parses it as JSON and reads status, message and the verify code from it.
		HttpHelper.post(httpUtils, ApiUrls.SEND_SMS_CODE, params, callback);
	}

	// 注册登录
	public void registerLogin(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.REGISTER_LOGIN, params, callback);
	}

	// 验证手机号
	public void checkPhone(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		// FindPasswordFragment sends mobile, type and an optional countrycode here as query-string
		// fields. It asks for an SMS code only when this reply's status is "1".
		HttpHelper.post(httpUtils, ApiUrls.CHECK_PHONE, params, callback);
	}

	// 重置密码
	public void resetPassword(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.RESET_PASSWORD, params, callback);
	}

	// 修改密码
	public void changePassword(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.CHANGE_PASSWORD, params, callback);
	}

	// 验证token
	public void checkToken(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.CHECK_TOKEN, params, callback);
	}

	// 获取用户信息
	public void getUserInfo(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.GET_USER_INFO, params, callback);
	}

	// 修改用户信息
	public void updateUserInfo(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.UPDATE_USER_INFO, params, callback);
	}

	// 获取已绑定的设备列表
	public void getBoundDevices(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.BOUND_DEVICES, params, callback);
	}

	// 测量口腔
	public void measureOral(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.MEASURE_ORAL, params, callback);
	}

	// 获取检测结果
	public void getDetectionResult(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		// Uses the same call shape as getTestResult below, but each of the two posts to its own
		// ApiUrls endpoint.
		HttpHelper.post(httpUtils, ApiUrls.DETECTION_RESULT, params, callback);
	}

	// 获取检测结果
	public void getTestResult(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.TEST_RESULT, params, callback);
	}

	// 验证手机号可否注册（未注册时返回1）
	public void checkMobile(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.CHECK_MOBILE, params, callback);
	}

	// 注册
	public void register(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		// The caller decides which fields go into params; this method adds nothing to them and
		// checks none of them.
		HttpHelper.post(httpUtils, ApiUrls.REGISTER, params, callback);
	}

	// 修改手机号
	public void modifyPhone(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.MODIFY_PHONE, params, callback);
	}

	// 退出登录
	public void logout(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		// Like every method here, it hands back no value; any outcome reaches the caller only
		// through the callback.
		HttpHelper.post(httpUtils, ApiUrls.LOGOUT, params, callback);
	}

	// 我的预约列表
	public void getAppointmentList(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.APPOINTMENT_LIST, params, callback);
	}

	// 预约详情
	public void getAppointmentDetail(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		HttpHelper.post(httpUtils, ApiUrls.APPOINTMENT_DETAIL, params, callback);
	}

	// 提交预约
	public void submitAppointment(HttpUtils httpUtils, RequestParams params,
			ResponseCallback callback) {
		// Params for the appointment calls come from the calling screen; this class only chooses
		// the endpoint for each one.
		HttpHelper.post(httpUtils, ApiUrls.APPOINTMENT_SUBMIT, params, callback);
	}
}
