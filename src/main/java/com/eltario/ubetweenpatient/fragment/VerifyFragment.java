/*
 * Drives the first registration step: the user may pick a country prefix in
 * OverSeaRegisterActivity, requests an SMS code for a phone number, then types that code to move
 * on to RegisterActivity. Requesting a code first asks checkMobile whether the number is free and
 * only then calls sendSmsCode. A 60-second CountDownTimer and the isVailidClickable flag block
 * repeat requests until the countdown ends or a step fails. The SMS reply is kept in
 * smsCodeResponse, and Next compares the typed code with its verify code before handing the code,
 * number and country code to RegisterActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.RegisterActivity;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.meta.SmsCodeResponse;
import com.eltario.ubetweenpatient.oversearegister.OverSeaRegisterActivity;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.PhoneUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "VerifyFragment";
    private RelativeLayout back;
    private TextView title,tv_outsea;
    private Button button_register_next;
    private EditText editText_user_phone;
    private EditText editText_auth_code;
    TextView btn_get_verify_code;
    private ImageView iv_prefix;
    private TextView tv_prefix;
    private String rpText;
    private String phoneNum;

    /**
     * True while a new code may be requested; cleared by startCountdown and restored by stopState
     * when the countdown ends or a request fails.
     */
    private boolean isVailidClickable = true;

    private HttpUtils httpUtils = new HttpUtils();

    SmsCodeResponse smsCodeResponse;
    /**
     * Holds the chosen prefix without its first character, or stays empty for the "+86" choice. It
     * is prefixed to the number for validation and sent only when non-empty.
     */
    String countrycode="";

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.fragment_register_verify,null);
        title = (TextView) view
                .findViewById(R.id.tv_title_bar_title);
        iv_prefix=(ImageView)view.findViewById(R.id.iv_prefix);
        tv_prefix=(TextView)view.findViewById(R.id.tv_prefix);
        //tv_outsea 海外注册入口
        tv_outsea = (TextView) view.findViewById(R.id.tv_appointment);
        button_register_next = (Button) view
                .findViewById(R.id.button_register_next);
        editText_user_phone = (EditText) view
                .findViewById(R.id.editText_user_phone);
        editText_auth_code = (EditText) view
                .findViewById(R.id.editText_auth_code);
        btn_get_verify_code = (TextView) view
                .findViewById(R.id.tv_getcode);


        title.setText(R.string.register);
        back = ((RelativeLayout) view.findViewById(R.id.back));
        back.setOnClickListener(this);
        tv_outsea.setOnClickListener(this);
        button_register_next.setOnClickListener(this);
        btn_get_verify_code.setOnClickListener(this);
        // Shared by getSmsData and the Next handler; its verify code is what the typed code must
        // match.
        smsCodeResponse=new SmsCodeResponse();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 99 for request 100 updates rpText. However, the block below runs on any
        // result once rpText has been set, so the last choice is reapplied.
        if(requestCode==100&&resultCode==99){
            rpText=data.getStringExtra("rpText");
        }
        if(!TextUtils.isEmpty(rpText)){
            if("+86".equals(rpText))
            {
                countrycode = "";
            }else
            {
                // Drops the first character; for example, "+12" becomes "12".
                countrycode =rpText.substring(1,rpText.length());
            }
            // The "+86" choice shows the default phone_number label; any other choice shows the
            // prefix text itself.
            if("+86".equals(rpText))
            {
                tv_prefix.setText(R.string.phone_number);
            }else
            {
                tv_prefix.setText(rpText);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts params via sendSmsCode. On status "1" it toasts the server's message or a default
     * success text and leaves the countdown running. On any other status it toasts the message or
     * a failure text and stops the countdown, and a reply that is not JSON falls through to
     * stopCountdown below.
     */
    final void getSmsData(RequestParams params){
        RequestManager.getInstance().sendSmsCode(httpUtils, params, new ResponseCallback() {
            @Override
            public void getIOAuthCallBack(String json) {
                try {
                    JSONObject jObj=new JSONObject(json);
                    if(jObj!=null){
                        smsCodeResponse.jsonparser(jObj);
                        if("1".equals(smsCodeResponse.getStatus())) {
                            if(jObj.has("message")){
                                ToastUtil.showToast(jObj.getString("message"));
                            }else{
                                ToastUtil.showToast(R.string.verification_code_sent_successfully);
                            }
                        }else{
                            if(jObj.has("message")){
                                ToastUtil.showToast(jObj.getString("message"));
                            }else{
                                ToastUtil.showToast(R.string.verification_code_sent_fail);
                            }
                            stopCountdown();
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 获取验证码请求失败
                stopCountdown();
            }
        });
    }

    // 验证码获取倒计时
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        // Each tick pre-decrements vailidCountdownIndex, so starting from 60 the button counts
        // down roughly once per second across the 60000 ms run.
        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_verify_code.setText(String.valueOf(--vailidCountdownIndex));
        }

        @Override
        public void onFinish() {
            stopState();
        }
    };
    /**
     * Number shown on the code button; set to 60 by startCountdown and zeroed by stopCountdown.
     */
    int vailidCountdownIndex;

    /**
     * Disables the button and starts the timer before any request is sent, so a second tap during
     * the check or the send is refused through isVailidClickable.
     */
    private void startCountdown() {
        isVailidClickable = false;
        btn_get_verify_code.setEnabled(false);
        vailidCountdownIndex = 60;
        mCountDownTimer.start();
    }

    /**
     * Used on every failure path: it restores the button first, then cancels the timer so that no
     * later tick overwrites the re_acquisition text.
     */
    final void stopCountdown() {
        stopState();
        vailidCountdownIndex = 0;
        mCountDownTimer.cancel();
    }

    final void stopState() {
        isVailidClickable = true;
        btn_get_verify_code.setEnabled(true);
        btn_get_verify_code.setText(R.string.re_acquisition);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.tv_appointment:
                // Request code 100 is the one onActivityResult matches when reading the chosen
                // prefix.
                startActivityForResult(new Intent(getActivity(),OverSeaRegisterActivity.class),100);
                break;
            case R.id.tv_getcode:
                //获取短信验证码
                phoneNum = editText_user_phone.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(R.string.please_enter_your_phone_number);
                    editText_user_phone.requestFocus();
                    return;
                } else {
                    // Validates the country code and number concatenated; for example, countrycode
                    // "12" and number "345" give "12345". With no code chosen, only the number is
                    // checked.
                    if(PhoneUtils.isValidPhoneNumber(countrycode+phoneNum)){

                    }else{
                        ToastUtil.showToast(getActivity().getString(R.string.phone_number_error));
                        editText_user_phone.requestFocus();
                        return;
                    }
                }

                if (isVailidClickable) {
                    // A network type of -1 from NetworkUtils is treated as no connection and
                    // aborts before the countdown starts.
                    if (-1 == NetworkUtils.getNetworkType(getActivity())) {
                        ToastUtil.showToast(R.string.net_err);
                        return;
                    }
                    // 请求后台获取验证码接口
                    startCountdown();
                    // The SMS body carries mobile, the sendtype_register string and an optional
                    // countrycode; it is built now but sent only after the availability check
                    // succeeds.
                    final RequestParams params = new RequestParams();
                    BodyParamsEntity bodyparams=new BodyParamsEntity();
                    bodyparams.addParameter("mobile", phoneNum);
                    bodyparams.addParameter("sendtype", getActivity().getString(R.string.sendtype_register));
                    if (!TextUtils.isEmpty(countrycode)) {
                        bodyparams.addParameter("countrycode", countrycode);
                    }
                    params.setBodyEntity(bodyparams);
                    //先验证手机号是否已注册
                    final RequestParams paramscheck = new RequestParams();
                    // The availability check sends mobile and the optional countrycode as query
                    // parameters.
                    paramscheck.addQueryStringParameter("mobile", phoneNum);
                    if (!TextUtils.isEmpty(countrycode)) {
                        paramscheck.addQueryStringParameter("countrycode", countrycode);
                    }
                    RequestManager.getInstance().checkMobile(httpUtils, paramscheck, new ResponseCallback() {
                        @Override
                        public void getIOAuthCallBack(String json) {
                            try {
                                JSONObject jObj = new JSONObject(json);
                                // Status "1" from checkMobile lets the SMS request proceed. Any
                                // other status, or a reply without a status field (which makes
                                // getString throw), stops the countdown.
                                if ("1".equals(jObj.getString("status"))) {
                                    //发送验证码
                                    getSmsData(params);
                                } else {
                                    if (jObj.has("message")) {
                                        ToastUtil.showToast(jObj.getString("message"));
                                    } else {
                                        ToastUtil.showToast(R.string.number_has_been_registered);
                                    }
                                    stopCountdown();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                stopCountdown();
                            }
                        }
                    });

                } else {
                    // Shown while a countdown is still running; no request is made.
                    ToastUtil.showToast(getActivity().getString(R.string.waiting_to_receive));
                }
                break;
            case R.id.button_register_next:
                // Only the code is trimmed; the phone number is used as typed, just as in the code
                // request branch.
                String auth_code = editText_auth_code.getText().toString().trim();
                phoneNum = editText_user_phone.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(R.string.please_enter_your_phone_number);
                    editText_user_phone.requestFocus();
                    return;
                } else {
                    if(PhoneUtils.isValidPhoneNumber(countrycode+phoneNum)){

                    }else{
                        ToastUtil.showToast(getActivity().getString(R.string.phone_number_error));
                        editText_user_phone.requestFocus();
                        return;
                    }
                }
                if (TextUtils.isEmpty(auth_code)) {
                    ToastUtil.showToast(R.string.please_enter_verify_code);
                    editText_auth_code.requestFocus();
                    return;
                }else if(!auth_code.equals(smsCodeResponse.getVerifycode())){
                    ToastUtil.showToast(R.string.verify_code_error);
                    editText_auth_code.requestFocus();
                    return;
                }
                // Passes the matched code, the phone number and the current countrycode to
                // RegisterActivity; this fragment stays open.
                if (!TextUtils.isEmpty(auth_code)&&!TextUtils.isEmpty(phoneNum)) {
                    if(auth_code.equals(smsCodeResponse.getVerifycode())){
                        //跳转注册
                        RegisterActivity.start(getActivity(),auth_code,phoneNum,countrycode);
                    } else {
                        ToastUtil.showToast(R.string.verify_code_error);
                    }
                }
                break;
        }
    }


}
