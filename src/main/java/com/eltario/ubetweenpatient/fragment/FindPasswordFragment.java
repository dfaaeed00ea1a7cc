/*
 * Runs the forgot-password screen. The user types a phone number, may pick a country code in
 * OverSeaRegisterActivity, and taps the get-code button. That tap checks the number format and the
 * network, starts a 60-second countdown, and asks the server whether the phone is usable; only on
 * status "1" does it request an SMS code. The SMS reply is parsed into smsCodeResponse, and the
 * next button compares its verifycode with the typed code before opening ResetActivity with the
 * code, phone and country code. A failure or JSON error in either request calls stopCountdown so
 * the button can be tapped again.
 */
package com.eltario.ubetweenpatient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.ResetActivity;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.meta.SmsCodeResponse;
import com.eltario.ubetweenpatient.oversearegister.OverSeaRegisterActivity;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.PhoneUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class FindPasswordFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_register_pic;
    private TextView tv_only_findpassword_used;
    private RelativeLayout back;
    private TextView title;

    private ImageView iv_prefix;
    private TextView tv_prefix;
    /**
     * 海外预约
     */
    private TextView tv_outsea;
    /**
     * 获取验证码 button
     */
    TextView btn_get_verify_code;
    /**
     * 注册下一步 button
     */
    private Button button_register_next;
    /**
     * 手机号码 editText
     */
    private EditText editText_user_phone;
    /**
     * 验证码 editText
     */
    private EditText editText_auth_code;
    /**
     * 标记验证码发送按钮是否可以点击
     */
    private boolean isVailidClickable = true;
    /**
     * 手机号码
     */
    private String phoneNum;
    /**
     * 验证码倒计时
     */
    int vailidCountdownIndex;
    /**
     * 网络请求框架实例化
     */
    private HttpUtils httpUtils = new HttpUtils();
    private HttpHandler<String> handler;
    SmsCodeResponse result = new SmsCodeResponse();

    /**
     * 获取短信验证码的实体类
     */
    SmsCodeResponse smsCodeResponse;

    /**
     * 获取短信验证码请求
     */
    final void getSmsData(RequestParams params) {

        // 发短信的请求
        RequestManager.getInstance().sendSmsCode(httpUtils, params,
                new ResponseCallback() {
                    // Runs with the raw response text of the SMS request.
                    @Override
                    public void getIOAuthCallBack(String result) {
                        try {
                            // Malformed or empty text throws JSONException, which the catch below
                            // handles by stopping the countdown.
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject != null) {
                                // Fills the shared smsCodeResponse, whose verifycode the next
                                // button later compares with the typed code; a user who proceeds
                                // before this runs cannot match it.
                                smsCodeResponse.jsonparser(jsonObject);
                                // Status "1" means the code was sent, and the countdown keeps
                                // running so the button stays disabled until it ends.
                                if ("1".equals(smsCodeResponse.getStatus())) {

                                    // In both branches a message from the server takes priority
                                    // over the local fallback string.
                                    if (jsonObject.has("message")) {
                                        ToastUtil.showToast(jsonObject.getString("message"));
                                    } else {
                                        ToastUtil.showToast(R.string.verification_code_sent_successfully);
                                    }

                                } else {

                                    if (jsonObject.has("message")) {
                                        ToastUtil.showToast(jsonObject.getString("message"));
                                    } else {
                                        ToastUtil.showToast(R.string.verification_code_sent_fail);

                                    }
                                    // Re-enables the button at once so the user can retry without
                                    // waiting out the 60 seconds.
                                    stopCountdown();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed is treated like a failed send: the
                            // countdown stops and the button comes back.
                            stopCountdown();
                        }

                    }

                });

    }

    /**
     * Counts down 60,000 ms with a 1,000 ms tick. onTick decrements vailidCountdownIndex before
     * showing it, so starting from 60 the first tick shows 59.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            btn_get_verify_code.setText(String.valueOf(--vailidCountdownIndex));

        }

        @Override
        public void onFinish() {
            // When time runs out the button shows the re-acquisition text and can be tapped again.
            stopState();
        }
    };

    /**
     * 开始验证码倒计时
     */
    private void startCountdown() {
        // The flag and the view are both disabled before any request goes out, so a second tap
        // during the phone check is ignored.
        isVailidClickable = false;
        btn_get_verify_code.setEnabled(false);
        // Reset to 60 to match the 60-second timer, because onTick counts down from whatever value
        // this field holds.
        vailidCountdownIndex = 60;
        mCountDownTimer.start();
    }

    /**
     * 停止计时
     */
    final void stopCountdown() {
        // stopState restores the button first; cancel then stops further ticks, so its text is not
        // replaced by a number again.
        stopState();
        vailidCountdownIndex = 0;
        mCountDownTimer.cancel();
    }

    /**
     * 停止倒计时，恢复状态
     */
    final void stopState() {
        isVailidClickable = true;
        btn_get_verify_code.setEnabled(true);
        // The button text changes from the number to the re-acquisition label, showing the user a
        // new code can be requested.
        btn_get_verify_code.setText(R.string.re_acquisition);
    }


    /**
     * Last country code chosen in OverSeaRegisterActivity, such as "+86". It is kept across
     * results, so the prefix is applied again even when a later result carries no new code.
     */
    private String rpText;
    /**
     * 国家区号
     */
    String countrycode = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 100 is the request code used by startActivityForResult in onClick, and 99 is the only
        // result code read; data is read without a null check in that case.
        if (requestCode == 100 && resultCode == 99) {
            rpText = data.getStringExtra("rpText");
        }

        // Runs on every result, not only 100 with 99, and applies the stored choice again each
        // time.
        if (!TextUtils.isEmpty(rpText)) {
            // Drops the leading character, so "+852" becomes "852". "+86" maps to an empty code,
            // so those numbers are validated and sent without any countrycode.
            countrycode = "+86".equals(rpText) ? "" : (rpText.substring(1, rpText.length()));

            if ("+86".equals(rpText)) {
                // For +86 the prefix shows the general phone-number label instead of the code.
                tv_prefix.setText(R.string.phone_number);
            } else {
                tv_prefix.setText(rpText);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the registration layout: the picture row is hidden and a text view used only on
        // this screen is shown.
        View view = inflater.inflate(R.layout.fragment_register_verify, null);
        ll_register_pic = (LinearLayout) view.findViewById(R.id.ll_register_pic);
        ll_register_pic.setVisibility(View.GONE);

        tv_only_findpassword_used = (TextView) view.findViewById(R.id.tv_only_findpassword_used);
        tv_only_findpassword_used.setVisibility(View.VISIBLE);

        iv_prefix = (ImageView) view.findViewById(R.id.iv_prefix);
        tv_prefix = (TextView) view.findViewById(R.id.tv_prefix);
        // The view with id tv_appointment opens the country-code picker on this screen.
        tv_outsea = (TextView) view.findViewById(R.id.tv_appointment);
        title = (TextView) view.findViewById(R.id.tv_title_bar_title);
        title.setText(R.string.find_password);
        button_register_next = (Button) view
                .findViewById(R.id.button_register_next);
        button_register_next.setOnClickListener(this);
        // 手机号码
        editText_user_phone = (EditText) view
                .findViewById(R.id.editText_user_phone);
        // 验证码
        editText_auth_code = (EditText) view
                .findViewById(R.id.editText_auth_code);
        // 获取验证码按钮
        btn_get_verify_code = (TextView) view.findViewById(R.id.tv_getcode);
        // 返回
        back = (RelativeLayout) view.findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_outsea.setOnClickListener(this);

        btn_get_verify_code.setOnClickListener(this);
        // getSmsData writes into this object and the next button reads it, so both rely on
        // onCreateView having run first.
        smsCodeResponse = new SmsCodeResponse();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 点击顶部返回按钮，回到前一页
                getActivity().finish();
                break;
            case R.id.tv_appointment:
                // Request code 100 is the value onActivityResult checks before it reads the chosen
                // code.
                startActivityForResult(new Intent(getActivity(), OverSeaRegisterActivity.class), 100);
                break;
            case R.id.tv_getcode:

                phoneNum = editText_user_phone.getText().toString();

                // 如果手机号没填，则弹吐司
                if (TextUtils.isEmpty(phoneNum)) {
                    // An empty number stops the tap here, before the format check or any countdown
                    // or request.
                    ToastUtil.showToast(R.string.please_enter_your_phone_number);
                    // 使"用户名"栏获得焦点
                    editText_user_phone.requestFocus();
                    return;
                } else if (!PhoneUtils.isValidPhoneNumber(countrycode + phoneNum)) {
                    // 判断手机号码格式是否正确
                    ToastUtil.showToast(getActivity().getString(
                            R.string.phone_number_error));
                    editText_user_phone.requestFocus();
                    return;
                }

                // 点击只激活一次，倒计时中，则这次点击无效
                if (isVailidClickable) {

                    // 判断网络类型，弹吐司 没有连接网络，这次操作无效，退出
                    if (-1 == NetworkUtils.getNetworkType(getActivity())) {
                        // A network type of -1 means no connection; the tap ends before the
                        // countdown starts, so the button stays usable.
                        ToastUtil.showToast(R.string.net_err);
                        return;
                    }

                    // 开始倒计时
                    startCountdown();

                    // 发验证码
                    RequestParams params = new RequestParams();
                    // Body for the later SMS request; sendtype comes from a string resource and
                    // marks this send as password recovery.
                    BodyParamsEntity bodyParamsEntity = new BodyParamsEntity();
                    // 发送类型
                    bodyParamsEntity.addParameter("sendtype", getActivity()
                            .getString(R.string.sendtype_findpassword));
                    // 手机号码
                    bodyParamsEntity.addParameter("mobile", phoneNum);
                    // countrycode is added only when it is not empty, so +86 requests carry just
                    // the mobile.
                    if (!TextUtils.isEmpty(countrycode)) {
                        bodyParamsEntity.addParameter("countrycode", countrycode);
                    }
                    params.setBodyEntity(bodyParamsEntity);
                    // A second, separate parameter set for the phone check, sent as query-string
                    // fields with type fixed to "mobile".
                    RequestParams requestParams = new RequestParams();
                    requestParams.addQueryStringParameter("mobile", phoneNum);
                    requestParams.addQueryStringParameter("type", "mobile");
                    if (!TextUtils.isEmpty(countrycode)) {
                        requestParams.addQueryStringParameter("countrycode", countrycode);
                    }

                    /**
                     * 验证手机是否可用
                     */

                    RequestManager.getInstance().checkPhone(httpUtils,
                            requestParams, new ResponseCallback() {
                                // Runs with the raw response text of the phone check.
                                @Override
                                public void getIOAuthCallBack(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Status "1" lets the flow continue, and the body-params
                                        // object built above is captured here and reused for the
                                        // SMS request.
                                        if ("1".equals(jsonObject.getString("status"))) {
                                            getSmsData(params);
                                        } else {
                                            if (jsonObject.has("message")) {
                                                ToastUtil.showToast(jsonObject.getString("message"));
                                            } else {
                                                ToastUtil.showToast(R.string.number_has_been_registered);
                                            }

                                            // Any other status ends the flow: after the toast the
                                            // countdown stops, so the button can be tapped again
                                            // at once.
                                            stopCountdown();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // An unparsable phone-check reply also ends the flow and
                                        // gives the button back.
                                        stopCountdown();
                                    }
                                }
                            });
                }
                break;
            case R.id.button_register_next:
                // The code is trimmed but the phone number is not, so spaces typed into the number
                // reach the format check.
                String authCode = editText_auth_code.getText().toString().trim();
                phoneNum = editText_user_phone.getText().toString();
                // 如果手机号没填，则弹吐司
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(R.string.please_enter_your_phone_number);
                    // 使"用户名"栏获得焦点
                    editText_user_phone.requestFocus();
                    return;
                } else if (!PhoneUtils.isValidPhoneNumber(countrycode + phoneNum)) {
                    // 判断手机号码格式是否正确
                    ToastUtil.showToast(getActivity().getString(
                            R.string.phone_number_error));
                    editText_user_phone.requestFocus();
                    return;

                }

                // 如果验证码没填，则弹吐司
                if (TextUtils.isEmpty(authCode)) {
                    // An empty code stops here, before it is compared with the one from the SMS
                    // reply.
                    ToastUtil.showToast(R.string.please_enter_verify_code);
                    // 使"验证码"栏获得焦点
                    editText_auth_code.requestFocus();
                    return;
                }

                // 验证码是否正确
                if (!authCode.equals(smsCodeResponse.getVerifycode())) {
                    // The code is checked only on this device, against the verifycode taken from
                    // the SMS reply.
                    ToastUtil.showToast(R.string.verify_code_error);
                    // 使"验证码"栏获得焦点
                    editText_auth_code.requestFocus();
                    return;
                }

                // 验证码和手机号都不为空时，校验验证码后进入重置密码页面
                if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(phoneNum)) {
                    if (!authCode.equals(smsCodeResponse.getVerifycode())) {
                        ToastUtil.showToast(R.string.verify_code_error);
                    } else {
                        // countrycode is passed as it stands, so for +86 ResetActivity receives an
                        // empty string.
                        ResetActivity.start(getActivity(), authCode, phoneNum, countrycode);
                    }
                }
                break;
            default:
                break;
        }
    }

}
