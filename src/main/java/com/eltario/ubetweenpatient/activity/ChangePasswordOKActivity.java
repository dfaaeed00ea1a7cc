/*
 * Second step of the password change: the user types the old password, a new one and its
 * confirmation, which are checked locally before a change request is posted. The old password must
 * equal the one stored in UserPreferences and the new one must match the confirmation. Only then,
 * and only with a network, is changePassword called with the mobile number read from
 * UserPreferences in onCreate. The reply goes to ChangePasswordOKCallback, which holds this
 * activity and can reach the package-visible showReloginDialog and finishScreen.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.meta.ResetResponse;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.CustomDialog;
import com.eltario.ubetweenpatient.widget.UserPreferences;

/**确定修改密码页面*/
public class ChangePasswordOKActivity extends BaseActivity {
	@ViewInject(R.id.old_passwork)
	private EditText oldPasswordInput;

	@ViewInject(R.id.new_passwork)
	private EditText newPasswordInput;

	@ViewInject(R.id.ok_passwork)
	private EditText confirmPasswordInput;

	private Context context;
	private String phoneNumber;
	/**
	 * Refreshed from UserPreferences on each save click, so the comparison always uses the
	 * currently stored password.
	 */
	private String savedPassword = "";
	/**
	 * Never assigned after initialisation, so the emptiness check below always skips the
	 * countrycode parameter.
	 */
	private String countryCode = "";
	CustomDialog reloginDialog;
	String newPassword;
	private String oldPassword;
	private String confirmPassword;

	ResetResponse resetResponse;

	private TextView titleView;
	LocalBroadcastManager broadcastManager;
	private RelativeLayout backLayout;
	
	private HttpUtils httpUtils = new HttpUtils();

	
	/**
	 * 提交修改密码请求
	 * @param requestParams
	 */

	private void submitPasswordChange(RequestParams requestParams) {
		RequestManager.getInstance().changePassword(httpUtils, requestParams, new ChangePasswordOKCallback(this));
	}

	/**
	 * Builds the dialog from the context saved in onCreate, so it must not run before onCreate;
	 * its clicks go to ReloginClickListener.
	 */
	final void showReloginDialog() {
		reloginDialog = new CustomDialog(context, R.style.Dialog,
				new ReloginClickListener(this));
		reloginDialog.show();
	}
	
	final void finishScreen() {
		finish();
	}
	
	/**
	 * 点击事件响应，修改密码页面——点击确认
	 * @param v
	 */
	@OnClick({ R.id.back, R.id.tv_auth_save3 })
	public void okPassWork(View v) {
		switch (v.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		
		case R.id.tv_auth_save3:
			oldPassword = oldPasswordInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();
			savedPassword = UserPreferences.getUserPassword();//拿到保存的密码
			
			//判断输入框输入的是否为空
			if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
				ToastUtil.showToast(R.string.password_cannot_be_empty);
				break;
			}

			// Always true inside this case; the nested branches fix the order: old-password check,
			// then the match check, then the network check.
			if (v.getId() == R.id.tv_auth_save3) {
				//判断输入的初始密码是否与保存的密码相同
				if (!oldPassword.equals(savedPassword)) {
					ToastUtil.showToast(R.string.oldpassword_erroe);
					oldPasswordInput.requestFocus();
					// A wrong old password clears only that field; a mismatch clears both the new
					// and confirmation fields so they are retyped together.
					oldPasswordInput.setText("");
					break;
				//判断输入的新密码与确认密码是否相同
				} else if (!newPassword.equals(confirmPassword)) {
					ToastUtil.showToast(R.string.password_dif_enter_again);
					newPasswordInput.requestFocus();
					newPasswordInput.setText("");
					confirmPasswordInput.setText("");
					break;
				} else {
					if (-1 == NetworkUtils.getNetworkType(this)) {
						ToastUtil.showToast(R.string.net_err);
						break;
					}
					RequestParams requestParams = new RequestParams();
					// Example body: mobile from preferences, oldpwd and newpwd as typed and
					// trimmed, and no countrycode because it stays empty.
					requestParams.addBodyParameter("mobile", phoneNumber);
					requestParams.addBodyParameter("oldpwd", oldPassword);
					requestParams.addBodyParameter("newpwd",  newPassword);

					if (!TextUtils.isEmpty(countryCode)) {
						requestParams.addBodyParameter("countrycode",
								countryCode);
					}
					submitPasswordChange(requestParams);
				}
				break;
			}
		}
	}
	
	/**
	 * 界面创建时初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password_ok);
		ViewUtils.inject(this);
		// Kept for showReloginDialog, which builds the relogin dialog from it.
		context = this;
		titleView = (TextView) findViewById(R.id.tv_title_bar_title);
		titleView.setText(R.string.modify_password);
		backLayout = (RelativeLayout) findViewById(R.id.back);
		// The number comes from the stored account rather than the previous screen's extras, which
		// are not read here.
		phoneNumber = UserPreferences.getUserMobile();
		resetResponse = new ResetResponse();
		broadcastManager = LocalBroadcastManager.getInstance(this);
	}

}
