/*
 * First step of the find-password flow: the user enters a phone number, asks for an SMS
 * verification code, types it in, and on a match moves on to ChangePasswordOKActivity with the
 * number and country code. The get-code click validates the number, checks the network, starts a
 * 60-second countdown and sends the SMS request through RequestManager with a
 * ChangePasswordCodeCallback. The confirm click compares the typed code with the value held in
 * smsCodeResponse. stopCountDown, resetGetCodeButton, getCodeButton and countdownSeconds are
 * package-visible, so the timer and callback objects built with this activity can reach them.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.eltario.ubetweenpatient.meta.SmsCodeResponse;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.PhoneUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {

	@ViewInject(R.id.editText_auth_code2)
	private EditText verifyCodeInput;
	
	@ViewInject(R.id.et_auth_phone_number2)
	private EditText phoneNumberInput;
	@ViewInject(R.id.tv_getcode2)
	TextView getCodeButton;

	/**
	 * Created empty in onCreate; on confirm, the typed code must equal its getVerifycode() value.
	 */
	SmsCodeResponse smsCodeResponse;

	private TextView titleView;
	private RelativeLayout backLayout;

	/**
	 * Cleared when a countdown starts and set again by resetGetCodeButton; while false, a get-code
	 * click only shows the waiting toast.
	 */
	private boolean canRequestCode = true;

	/**
	 * Fixed prefix that is prepended to the number for validation and, being non-empty, is always
	 * sent as countrycode.
	 */
	private String countryCode = "+86";
	private String phoneNumber;
	private String verifyCode;
	int countdownSeconds;
	
	private HttpUtils httpUtils = new HttpUtils();

	/**
	 * Runs for 60000 ms and ticks every 1000 ms, which matches the 60 set into countdownSeconds
	 * when it starts.
	 */
	private CountDownTimer countDownTimer = new ChangePasswordCountDownTimer(this, 60000L, 1000L);

	
	/**
	 * 发送短信请求
	 * @param requestParams
	 */
	private void sendVerifyCode(RequestParams requestParams) {
		RequestManager.getInstance().sendSmsCode(httpUtils, requestParams, new ChangePasswordCodeCallback(ChangePasswordActivity.this));
	}

	
	
	/**
	 * 启动定时器
	 */
	private void startCountDown() {
		// The flag and the disabled button are set before the request is sent, so a second tap
		// during the 60 seconds cannot fire another SMS request.
		canRequestCode = false;
		getCodeButton.setEnabled(false);
		countdownSeconds = 60;
		countDownTimer.start();
	}

	/**
	 * Ends a countdown early: the button is re-enabled first, then the counter is zeroed and the
	 * timer cancelled so no later tick changes the label.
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
	 * 点击事件响应，获取验证码，修改密码——点击确定
	 * @param v
	 */
	@OnClick({ R.id.back, R.id.tv_getcode2, R.id.next_one })
	public void changePassWord(View v) {
		// Both fields are read on every click, back included, so each branch works on the current
		// trimmed text.
		verifyCode = verifyCodeInput.getText().toString().trim();
		phoneNumber = phoneNumberInput.getText().toString().trim();
		
		switch (v.getId()) {
		case R.id.back: {	
			finish();
			break;
		}
		case R.id.tv_getcode2: {
			//输入的手机号为空时
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtil.showToast(R.string.please_enter_your_phone_number);
				phoneNumberInput.requestFocus();
				break;
			//输入的手机号不正确时
			} else if (!PhoneUtils.isValidPhoneNumber(countryCode + phoneNumber)) {				
				ToastUtil.showToast(getString(R.string.phone_number_error));
				phoneNumberInput.requestFocus();
				break;
			}
			// A network type of -1 counts as offline; the countdown starts only after this check,
			// so a failed check leaves the button usable.
			if (canRequestCode) {
				if (-1 == NetworkUtils.getNetworkType(getApplicationContext())) {
					ToastUtil.showToast(R.string.net_err);
					break;
				}
				startCountDown();
				RequestParams requestParams = new RequestParams();
				BodyParamsEntity bodyParamsEntity = new BodyParamsEntity();
				// The sendtype value marks this as a find-password SMS; the phone-change screen
				// sends a different string resource here.
				bodyParamsEntity.addParameter("sendtype", getString(R.string.sendtype_findpassword));
				bodyParamsEntity.addParameter("mobile", phoneNumber);
				bodyParamsEntity.addParameter("test", "1");

				if (!TextUtils.isEmpty(countryCode)) {
					bodyParamsEntity.addParameter("countrycode", countryCode);
				}
				requestParams.setBodyEntity(bodyParamsEntity);
				sendVerifyCode(requestParams);
			} else {
				ToastUtil.showToast(getString(R.string.waiting_to_receive));
				break;
			}
			break;
		}
		case R.id.next_one: {
			//输入的手机号为空时
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtil.showToast(R.string.please_enter_your_phone_number);
				phoneNumberInput.requestFocus();
				break;
			} else if (!PhoneUtils.isValidPhoneNumber(countryCode + phoneNumber)) {
				ToastUtil.showToast(getString(R.string.phone_number_error));
				phoneNumberInput.requestFocus();
				break;
			}
			//输入的验证码为空时
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.showToast(R.string.please_enter_verify_code);
				verifyCodeInput.requestFocus();
				break;
			//输入的验证码与实际获得的验证码不匹配
			} else if (!verifyCode.equals(smsCodeResponse.getVerifycode())) {
				ToastUtil.showToast(R.string.verify_code_error);
				verifyCodeInput.requestFocus();
				break;
			} else {
				// Reached only when the number and the code both pass; this screen finishes, so
				// going back from the next step does not return here.
				Intent intent = new Intent(getApplicationContext(),
						ChangePasswordOKActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("phoneNum", phoneNumber);
				bundle.putString("countrycode", countryCode);

				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				break;
			}

		}
		}
	}
	


	/**
	 * 界面创建时初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ViewUtils.inject(this);
		titleView = (TextView) findViewById(R.id.tv_title_bar_title);
		titleView.setText(R.string.modify_password);
		backLayout = (RelativeLayout) findViewById(R.id.back);
		smsCodeResponse = new SmsCodeResponse();
	}
}
