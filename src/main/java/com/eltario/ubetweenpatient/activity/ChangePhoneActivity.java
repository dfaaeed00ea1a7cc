/*
 * Changes the account's phone number in two clicks: get-code validates the new number, checks the
 * network, starts a 60-second countdown and sends a modify-phone SMS request. Save posts the new
 * number together with the typed code and the stored token, once the typed code equals the value
 * in smsCodeResponse. Replies go to SendCodeCallback and ChangePhoneCallback, and timing to
 * ChangePhoneCountDownTimer. All three receive this activity and can reach the package-visible
 * stopCountDown, resetGetCodeButton, showReloginDialog, closeScreen, getCodeButton and
 * countdownSeconds.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.meta.ResetResponse;
import com.eltario.ubetweenpatient.meta.SmsCodeResponse;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.PhoneUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.CustomDialog;
import com.eltario.ubetweenpatient.widget.UserPreferences;

/**
 * 修改手机号页面
 *
 */
public class ChangePhoneActivity extends BaseActivity {

	private TextView titleView;
	private RelativeLayout backLayout;
	private Context context;

	/**
	 * Cleared while a countdown runs and set again by resetGetCodeButton; while false, get-code
	 * clicks only show the waiting toast.
	 */
	private boolean canRequestCode = true;

	CustomDialog reloginDialog;

	/**
	 * Package-visible and refreshed from the input on every click, so objects built with this
	 * activity see the number last typed.
	 */
	String phoneNumber;
	private String verifyCode;
	/**
	 * Never reassigned, so validation uses the bare number and the countrycode parameter is never
	 * added.
	 */
	private String countryCode = "";
	/**
	 * Read once in onCreate and sent unchanged with every save request; a token stored later is
	 * not seen until the screen is created again.
	 */
	private String token;
	private String emptyText = "";
	int countdownSeconds;
	
	@ViewInject(R.id.et_auth_phone_number1)
	private EditText phoneNumberInput;
	@ViewInject(R.id.editText_auth_code1)
	private EditText verifyCodeInput;
	@ViewInject(R.id.tv_getcode1)
	TextView getCodeButton;

	SmsCodeResponse smsCodeResponse;
	ResetResponse resetResponse;
	
	LocalBroadcastManager broadcastManager;
	private HttpUtils httpUtils = new HttpUtils();
	
	

	/**
	 * 60000 ms in total with a tick every 1000 ms, matching the 60 written into countdownSeconds
	 * when it starts.
	 */
	private CountDownTimer countDownTimer = new ChangePhoneCountDownTimer(this, 60000L, 1000L);
	
		
	/**
	 * 提交修改手机号请求
	 * @param requestParams
	 */

	private void submitNewPhone(RequestParams requestParams) {
		RequestManager.getInstance().modifyPhone(httpUtils, requestParams, new ChangePhoneCallback(this));
	}
	
	
	/**
	 * 发送短信请求
	 * @param requestParams
	 */
	private void requestVerifyCode(RequestParams requestParams) {
		RequestManager.getInstance().sendSmsCode(httpUtils, requestParams, new SendCodeCallback(ChangePhoneActivity.this));
	}
/**
 * 启动设置界面定时器
 */
	private void startCountDown() {
		// The flag and the disabled button are set before the request goes out, so repeated taps
		// during the countdown send nothing.
		canRequestCode = false;
		getCodeButton.setEnabled(false);
		countdownSeconds = 60;
		countDownTimer.start();
	}

	/**
	 * Re-enables the button, zeroes the counter and cancels the timer so no further tick rewrites
	 * the label.
	 */
	final void stopCountDown() {
		resetGetCodeButton();
		countdownSeconds = 0;
		countDownTimer.cancel();
	}

	final void resetGetCodeButton() {
		canRequestCode = true;
		getCodeButton.setEnabled(true);
		getCodeButton.setText(R.string.get_verification_code);
	}

	/**
	 * Depends on the context set in onCreate; the dialog's clicks are handled by
	 * ChangePhoneReloginListener.
	 */
	final void showReloginDialog() {
		reloginDialog = new CustomDialog(context, R.style.Dialog,
				new ChangePhoneReloginListener(this));
		reloginDialog.show();
	}
	
	final void closeScreen() {
		finish();
	}

	/**
	 * 点击事件响应，获取验证码，修改手机号码页面——点击确定
	 * @param v
	 */
	@OnClick({ R.id.back,R.id.tv_auth_save1,R.id.tv_getcode1})
	public void changePHone(View v) {
		// Both inputs are read on every click, back included, so each branch works on the current
		// trimmed text.
		verifyCode = verifyCodeInput.getText().toString().trim();
		phoneNumber = phoneNumberInput.getText().toString().trim();
		
		
		switch (v.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		case R.id.tv_getcode1:{
			//判断输入的手机号是否为空
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtil.showToast(R.string.please_enter_your_phone_number);
				phoneNumberInput.requestFocus();
				break;
			//判断输入的手机号是否有效
			} else if (!PhoneUtils.isValidPhoneNumber(countryCode + phoneNumber)) {
				ToastUtil.showToast(getString(R.string.phone_number_error));
				phoneNumberInput.requestFocus();
				break;
			}
			if (canRequestCode) {
				// A network type of -1 counts as offline; the countdown starts only after this
				// check, so an offline tap leaves the button enabled.
				if (-1 == NetworkUtils.getNetworkType(getApplicationContext())) {
					ToastUtil.showToast(R.string.net_err);
					break;
				}
				startCountDown();
				RequestParams requestParams = new RequestParams();
				BodyParamsEntity bodyParamsEntity = new BodyParamsEntity();
				// The modify-phone sendtype separates this SMS request from the find-password one,
				// which uses another string resource.
				bodyParamsEntity.addParameter("sendtype", getString(R.string.sendtype_modefy_phone_number));
				bodyParamsEntity.addParameter("mobile", phoneNumber);
				bodyParamsEntity.addParameter("test", "1");

				if (!TextUtils.isEmpty(countryCode)) {
					bodyParamsEntity.addParameter("countrycode", countryCode);
				}
				requestParams.setBodyEntity(bodyParamsEntity);
				requestVerifyCode(requestParams);
			} else {
				ToastUtil.showToast(getString(R.string.waiting_to_receive));
				break;
			}
			break;
				
			}
		
		case R.id.tv_auth_save1:{		
			//判断输入的手机号是否为空
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtil.showToast(R.string.please_enter_your_phone_number);
				phoneNumberInput.requestFocus();
				break;
			} else if (!PhoneUtils.isValidPhoneNumber(countryCode + phoneNumber)) {
				ToastUtil.showToast(getString(R.string.phone_number_error));
				phoneNumberInput.requestFocus();			
				break;
			}
			
			//判断输入的验证码是否为空
			if (TextUtils.isEmpty(verifyCode)) {
				 ToastUtil.showToast(R.string.please_enter_verify_code);
				 verifyCodeInput.requestFocus();
				 break;
			 } else if (!verifyCode.equals(smsCodeResponse.getVerifycode())) {//判断用户输入的验证码与后台生成的验证码是否相同
				 ToastUtil.showToast(R.string.verify_code_error);
				 verifyCodeInput.requestFocus();
				 break;
		    }	else {	
				// The network is checked only after the local code match, so an offline user still
				// sees input errors first.
				if (-1 == NetworkUtils.getNetworkType(this)) {
					ToastUtil.showToast(R.string.net_err);
					break;
				}
				RequestParams requestParams = new RequestParams();
				// The new number is sent as newmobile and the code as yzm, alongside the token;
				// the old number is not sent.
				requestParams.addBodyParameter("newmobile", phoneNumber);
				requestParams.addBodyParameter("yzm", verifyCode);
				requestParams.addBodyParameter("token", token);

				if (!TextUtils.isEmpty(countryCode)) {
					requestParams.addBodyParameter("countrycode", countryCode);
				}
				submitNewPhone(requestParams);
			}

		}
	}
	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		ViewUtils.inject(this);
		context = this;
		// The token is fetched here once and reused by every save click.
		token = UserPreferences.getToken();
		titleView = (TextView) findViewById(R.id.tv_title_bar_title);
		titleView.setText(R.string.modify_phonenumber);
		backLayout = (RelativeLayout) findViewById(R.id.back);
		smsCodeResponse = new SmsCodeResponse();
		resetResponse = new ResetResponse();
		broadcastManager = LocalBroadcastManager.getInstance(this);
	}

}
