/*
 * Login screen for a phone number or email. onCreateView binds the views and routes clicks to
 * onClick. The submit case validates the account and password, builds form parameters and calls
 * getLoginData, which sends them through RequestManager. On status "1" it saves the session to
 * UserPreferences and SessionData, sends refresh broadcasts and finishes the host activity. The
 * country prefix comes back from OverSeaRegisterActivity in onActivityResult and sets countrycode,
 * which is sent with the request and used in phone validation.
 */
package com.eltario.ubetweenpatient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.FindPasswordActivity;
import com.eltario.ubetweenpatient.activity.VerifyActivity;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.meta.LoginResponse;
import com.eltario.ubetweenpatient.oversearegister.OverSeaRegisterActivity;
import com.eltario.ubetweenpatient.utils.PhoneUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements OnClickListener {

	private static final String TAG = "LoginFragment";
	public static final String LOG_IN_TO_REFRESH = "action.refresh";
	private TextView btn_register, find_btn, title, tv_prefix, tv_outsea;
	private RelativeLayout back;
	private EditText editText_user_id, editText_password;
	private Button button_login_submit;
	private ImageView iv_prefix;
	private HttpHandler<String> handler;
	private HttpUtils httpUtils = new HttpUtils();
	private String rpText;// 国家区号
	/**
	 * Digits of the prefix without the "+"; empty for "+86" or when no prefix was chosen, and then
	 * left out of the request.
	 */
	private String countrycode = "";
	/**
	 * Created anew on each submit and filled by the response callback.
	 */
	LoginResponse loginResponse;
	/**
	 * Stored at submit time so the callback can save the same credentials and login type after a
	 * successful login.
	 */
	String type, phoneNum, password;

	/**
	 * Local broadcasts reach only receivers inside this app; used for the MineFragment.ACTION
	 * notice.
	 */
	LocalBroadcastManager broadcastManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layoutResID = R.layout.fragment_login;
		// Inflated with a null parent, so the container's layout parameters are not applied to the
		// root view.
		View view = inflater.inflate(layoutResID, null);
		title = (TextView) view.findViewById(R.id.tv_title_bar_title);
		title.setText(R.string.login);
		iv_prefix = (ImageView) view.findViewById(R.id.iv_prefix);
		tv_prefix = (TextView) view.findViewById(R.id.tv_prefix);
		tv_outsea = (TextView) view.findViewById(R.id.tv_appointment);
		btn_register = (TextView) view.findViewById(R.id.textView_new_regist);
		find_btn = (TextView) view.findViewById(R.id.textView_find_back);
		editText_user_id = (EditText) view.findViewById(R.id.editText_user_id);
		editText_password = (EditText) view
				.findViewById(R.id.editText_password);
		button_login_submit = (Button) view
				.findViewById(R.id.button_login_submit);
		tv_outsea.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		find_btn.setOnClickListener(this);
		button_login_submit.setOnClickListener(this);
		back = (RelativeLayout) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		return view;
	}

	/**
	 * 发起登录请求，成功后保存登录信息并发送刷新广播
	 */
	private LoginResponse getLoginData(RequestParams params) {
		// The progress dialog is dismissed in the callback, after both success and a parse
		// failure.
		showDialog(getActivity(),
				getActivity().getString(R.string.logining));
		RequestManager.getInstance().registerLogin(httpUtils, params,
				new ResponseCallback() {

					@Override
					public void getIOAuthCallBack(String info) {
						// The callback may arrive after the fragment is detached; with no host
						// activity nothing is saved or shown.
						if (getActivity() == null) return;
						try {
							loginResponse.jsonparser(new JSONObject(info));
							if ("1".equals(loginResponse.getStatus())) {
								// Session fields are saved first so that SessionData can be copied
								// from UserPreferences right after.
								UserPreferences
										.saveSessionFields(loginResponse);
								UserPreferences.setUserMobile(phoneNum);
								UserPreferences.setUserPassword(password);
								UserPreferences.setLoginType(type);
								SessionData.sessionName = UserPreferences
										.getSessionName();
								SessionData.sessionId = UserPreferences
										.getSessionId();
								SessionData.token = UserPreferences
										.getToken();
								// Sends two notices: a local broadcast with MineFragment.ACTION,
								// and an app-wide broadcast with LOG_IN_TO_REFRESH carrying the
								// token under "login".
								Intent intent = new Intent();
								intent.setAction(MineFragment.ACTION);
								broadcastManager.sendBroadcast(intent);

								Intent broadCast = new Intent();
								broadCast.putExtra("login",
										UserPreferences.getToken());

								broadCast.setAction(LOG_IN_TO_REFRESH);
								getActivity().sendBroadcast(broadCast);

								// Closes the login screen once the session is stored.
								getActivity().finish();
							} else {
								// Any status other than "1" shows the server's message and keeps
								// the screen open.
								ToastUtil.showToast(getActivity(),
										loginResponse.getMessage(), 200);
							}
						} catch (JSONException e) {
							dismissDialog();
							e.printStackTrace();
						}
						dismissDialog();

					}
				});
		// Returns the field set in onClick; its contents are whatever the callback has filled in
		// by the time this returns.
		return loginResponse;
	}

	/**
	 * 接收返回的国籍前缀，并将前缀的“＋”去掉
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// rpText changes only for request code 100, from the prefix picker started in onClick,
		// together with result code 99; otherwise the previous rpText is used below.
		if (requestCode == 100 && resultCode == 99) {
			rpText = data.getStringExtra("rpText");
		}
		if (!TextUtils.isEmpty(rpText)) {
			// Example: "+44" gives countrycode "44" and shows "+44" as the label; "+86" gives ""
			// and restores the phone_number label.
			countrycode = "+86".equals(rpText) ? "" : rpText.substring(1,
					rpText.length());
			if ("+86".equals(rpText)) {
				tv_prefix.setText(R.string.phone_number);
			} else {
				tv_prefix.setText(rpText);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_new_regist:
			VerifyActivity.start(getActivity());
			break;
		case R.id.textView_find_back:
			FindPasswordActivity.start(getActivity());
			break;
		case R.id.button_login_submit:
			loginResponse = new LoginResponse();
			phoneNum = editText_user_id.getText().toString().trim();
			// Recomputed from rpText on each submit so countrycode matches the current choice.
			if (!TextUtils.isEmpty(rpText)) {
				countrycode = "+86".equals(rpText) ? ""
						: rpText.substring(1, rpText.length());
			}
			if (!TextUtils.isEmpty(phoneNum)) {
				// The account is accepted if either the number with the country digits in front or
				// the bare number passes PhoneUtils.
				if (PhoneUtils.isValidPhoneWithCode(countrycode + phoneNum)
						|| PhoneUtils.isValidPhone(phoneNum)) {
					password = editText_password.getText().toString();
					if (!TextUtils.isEmpty(password)) {
						RequestParams params = new RequestParams();
						// 设置参数
						List<NameValuePair> list = new ArrayList<NameValuePair>();
						list.add(new BasicNameValuePair("mobile", phoneNum));
						list.add(new BasicNameValuePair("pwd", password));
						// Any "@" in the account marks it as an email login; otherwise it is a
						// mobile login.
						if (phoneNum.contains("@")) {
							type = "email";
						} else {
							type = "mobile";
						}
						list.add(new BasicNameValuePair("type", type));
						// countrycode is added only when it is not empty, so "+86" or no choice
						// sends no country code.
						if (!TextUtils.isEmpty(countrycode)) {
							list.add(new BasicNameValuePair("countrycode",
									countrycode));
						}
						params.addBodyParameter(list);
						getLoginData(params);
					} else {
						ToastUtil.showToast(getActivity(),
								getActivity().getString(
										R.string.please_enter_password),
								200);
					}

				} else {
					ToastUtil.showToast(getActivity().getString(
							R.string.phone_number_error));
				}
			} else {
				ToastUtil.showToast(getActivity().getString(
						R.string.phone_number_cannot_be_empty));
			}
			break;
		case R.id.back:
			getActivity().finish();
			break;
		case R.id.tv_appointment:// 选择 国籍前缀
		{
			Intent intent = new Intent(getActivity(),
					OverSeaRegisterActivity.class);
			// Request code 100 is the one checked in onActivityResult.
			startActivityForResult(intent, 100);
		}
			break;
		default:
			break;
		}
	}

}
