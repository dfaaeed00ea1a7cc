/*
 * Collects a nickname and a password entered twice, checks the password against a six-character
 * minimum and against its repeat, then posts it as a registration request. The request also
 * carries the phone number and SMS code taken from the hosting activity's intent extras.
 * onCreateView builds the views through initView and reads the extras, and onClick dispatches
 * back, submit and agreement taps. Submit only proceeds while the agreement checkbox is ticked.
 * The reply is parsed into the shared registerResponse, whose status decides between going to
 * login or just closing, and both outcomes also close any open VerifyActivity.
 */
package com.eltario.ubetweenpatient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.AgreementActivity;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.activity.VerifyActivity;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.meta.RegisterResponse;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private static final String TAG = "RegisterFragment";
    public static int REGISTERRESULTCODE = 0x3B26;
    private RelativeLayout back;
    private TextView title;
    private TextView textView_deal;
    private Button button_register_submit;
    private EditText editText_user_nikename;
    private EditText editText_password_set;
    private EditText editText_password_twice;
    private String smscode;
    private String phoneNum;
    private CheckBox checkBox_read;

    /**
     * Set to true in initView, then updated by onCheckedChanged and by the toggles in onClick; the
     * submit branch itself reads checkBox_read.isChecked() rather than this flag.
     */
    private boolean cleckBoxisselect;

    /**
     * One HttpUtils instance per fragment, passed to RequestManager for the registration request.
     */
    private HttpUtils httpUtils=new HttpUtils();
    RegisterResponse registerResponse;
    private HttpHandler<String> handler;
    /**
     * Starts empty so that no country code is sent by default; it becomes null if the intent lacks
     * that extra, which TextUtils.isEmpty also treats as empty.
     */
    private String countrycode="";

    /**
     * Looks up the title bar, form fields and checkbox in the inflated layout, and routes clicks
     * to onClick and checkbox changes to onCheckedChanged; it must run before anything reads these
     * fields.
     */
    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.tv_title_bar_title);
        title.setText(R.string.register);
        textView_deal = (TextView) view.findViewById(R.id.textView_deal);
        button_register_submit = (Button) view
                .findViewById(R.id.button_register_submit);
        editText_user_nikename = (EditText) view
                .findViewById(R.id.editText_user_nikename);
        editText_password_set = (EditText) view
                .findViewById(R.id.editText_password_set);
        editText_password_twice = (EditText) view
                .findViewById(R.id.editText_password_twice);
        back = ((RelativeLayout) view.findViewById(R.id.back));
        back.setOnClickListener(this);
        button_register_submit.setOnClickListener(this);
        textView_deal.setOnClickListener(this);
        checkBox_read=(CheckBox)view.findViewById(R.id.checkBox_read);
        cleckBoxisselect=true;
        checkBox_read.setOnCheckedChangeListener(this);
    }

    /**
     * 正则匹配 密码汉字
     */
    public boolean isString(String str) {
        Pattern pattern = Pattern.compile("[0-9a-zA-Z\u4e00-\u9fa5]+");
        return pattern.matcher(str).matches();
    }

    /**
     * Minimum length for both password fields; a five-character entry such as "abc12" is rejected
     * with the hint_password_length toast.
     */
    private final int MIN_PWD_LENG = 6;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == checkBox_read) {
            cleckBoxisselect=isChecked;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_register, null);
        initView(view);
        // Reads the SMS code, phone number and country code from the activity's intent. If there
        // are no extras, the resulting exception is swallowed, leaving smscode and phoneNum null
        // so that submit later sends nothing.
        try {
            smscode=getActivity().getIntent().getExtras().getString("smscode");
            phoneNum=getActivity().getIntent().getExtras().getString("phoneNum");
            countrycode = getActivity().getIntent().getExtras().getString("countrycode");
        } catch (Exception e){
        }
        // Created once per view and reused for every reply, so each parse overwrites the previous
        // one.
        registerResponse=  new RegisterResponse();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.button_register_submit:
                // The agreement box must be ticked; otherwise only the agreement toast is shown
                // and nothing is validated.
                if(checkBox_read.isChecked()){
                    String usernikename = editText_user_nikename.getText().toString();
                    String password = editText_password_set.getText().toString();
                    String passwordagain = editText_password_twice.getText().toString();
                    // Checks run in order: password empty, password shorter than MIN_PWD_LENG, the
                    // same two checks for the repeat, then equality. The first failure shows a
                    // toast, focuses the offending field and returns.
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showToast(R.string.password_cannot_be_empty);
                        editText_password_set.requestFocus();
                        return;
                    } else {
                        int length = password.length();
                        if (length < MIN_PWD_LENG) {
                            ToastUtil.showToast(getActivity().getString(R.string.hint_password_length));
                            editText_password_set.requestFocus();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(passwordagain)) {
                        ToastUtil.showToast(R.string.enter_password_again);
                        editText_password_twice.requestFocus();
                        return;
                    } else {
                        int length = passwordagain.length();
                        if (length < MIN_PWD_LENG) {
                            ToastUtil.showToast(getActivity().getString(R.string.hint_password_length));
                            editText_password_twice.requestFocus();
                            return;
                        }
                    }
                    // Exact, case-sensitive comparison, so "Secret1" and "secret1" count as
                    // different.
                    if (!password.equals(passwordagain)) {
                        ToastUtil.showToast(getActivity().getString(R.string.password_dif_enter_again));
                        editText_password_twice.requestFocus();
                        return;
                    }
                    // Without both the SMS code and the phone number from the intent, no request
                    // is made and no message is shown.
                    if (!TextUtils.isEmpty(smscode) && !TextUtils.isEmpty(phoneNum)) {
                        RequestParams params=new RequestParams();
                        // The body fields are mobile, yzm (the SMS code), pwd and uname; the
                        // nickname is never validated, so it is sent even when empty.
                        List<NameValuePair> listparams = new ArrayList<>();
                        listparams.add(new BasicNameValuePair("mobile", phoneNum));
                        listparams.add(new BasicNameValuePair("yzm", smscode));
                        listparams.add(new BasicNameValuePair("pwd", password));
                        listparams.add(new BasicNameValuePair("uname", usernikename));
                        // countrycode is added only when it is non-empty, a check that also covers
                        // null.
                        if (!TextUtils.isEmpty(countrycode)) {
                            listparams.add(new BasicNameValuePair("countrycode", countrycode));
                        }
                        params.addBodyParameter(listparams);
                        RequestManager.getInstance().register(httpUtils,params, new ResponseCallback() {
                            @Override
                            public void getIOAuthCallBack(String json) {
                                // The reply can arrive after the fragment is detached;
                                // getActivity() would then be null and every later call on it
                                // would throw.
                                if (getActivity() == null) return;
                                // A reply that is not valid JSON shows the generic network error
                                // and leaves the screen open.
                                try {
                                    registerResponse.jsonparser(new JSONObject(json));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(R.string.net_err);
                                    return;
                                }
                                // Status "0" shows the server's message, then closes
                                // VerifyActivity and this screen without opening login. Any status
                                // other than "0" or "1" does nothing at all.
                                if("0".equals(registerResponse.getStatus())){
                                    ToastUtil.showToast(getActivity(),registerResponse.getMessage(),200);
                                    if (VerifyActivity.instance != null) VerifyActivity.instance.finish();
                                    getActivity().finish();
                                }else if("1".equals(registerResponse.getStatus())){
                                    ToastUtil.showToast(getActivity(), getActivity().getString(R.string.register_successfull), 2000);
                                    LoginActivity.start(getActivity());
                                    if (VerifyActivity.instance != null) VerifyActivity.instance.finish();
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                }else{
                    ToastUtil.showToast(getActivity(),getActivity().getString(R.string.service_agreement_title),200);
                }
                cleckBoxisselect=!cleckBoxisselect;
                break;
            // Opens the agreement text without changing the checkbox.
            case R.id.textView_deal:
                AgreementActivity.start(getActivity());
                break;
            case R.id.checkBox_read:
                cleckBoxisselect=!cleckBoxisselect;
                break;
            default:
                break;
        }
    }
}
