/*
 * Takes a new password entered twice and posts it as a reset request once both entries are
 * non-empty, at least six characters long and equal. The request also carries the phone number,
 * the SMS code and an optional country code from the hosting activity's intent. onCreateView binds
 * the views and reads the extras, onClick validates the input and builds the body, and
 * getResetData sends it and handles the reply through the shared resetResponse. A status of "1"
 * sends the user to login; any other status shows the server's message.
 */
package com.eltario.ubetweenpatient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.meta.ResetResponse;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout back;
    private TextView title;

    private View view;
    private EditText editText_password_set;
    private EditText editText_password_twice;
    private Button submit;

    private HttpHandler<String> handler;
    private String phoneNum;
    private String smscode;
    ResetResponse resetResponse;
    private String password;
    private HttpUtils httpUtils = new HttpUtils();
    /**
     * Empty by default and then replaced by the intent extra, which is null when absent; both
     * empty and null leave countrycode out of the body.
     */
    private String countrycode="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reset, null);
        title = (TextView) view.findViewById(R.id.tv_title_bar_title);
        title.setText(R.string.reset_password);
        back = (RelativeLayout) view.findViewById(R.id.back);
        submit = (Button) view.findViewById(R.id.button_register_reset);
        editText_password_set = (EditText) view
                .findViewById(R.id.editText_password_set);
        editText_password_twice = (EditText) view
                .findViewById(R.id.editText_password_twice);

        // Requires the intent to carry extras: unlike RegisterFragment, this read is not guarded,
        // so a null Bundle throws here.
        Bundle bundle = getActivity().getIntent().getExtras();
        phoneNum = bundle.getString("phoneNum");
        smscode = bundle.getString("smscode");
        countrycode = bundle.getString("countrycode");
        resetResponse = new ResetResponse();
        submit.setOnClickListener(this);
        back.setOnClickListener(this);
        return view;
    }

    /**
     * Sends params through RequestManager.resetPassword and handles the JSON reply in the
     * callback. It validates nothing itself, so callers must pass a complete body.
     */
    private void getResetData(RequestParams params) {
        RequestManager.getInstance().resetPassword(httpUtils, params, new ResponseCallback() {
            @Override
            public void getIOAuthCallBack(String json) {
                // Skips handling if the fragment was detached before the reply arrived, since
                // every branch below calls getActivity().
                if (getActivity() == null) return;
                try {
                    // A reply that is not valid JSON shows the network error toast and stops
                    // there.
                    resetResponse.jsonparser(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.net_err);
                    return;
                }
                // Only "1" counts as success; LoginActivity is started, but this screen is not
                // finished here.
                if("1".equals(resetResponse.getStatus())){
                    ToastUtil.showToast(getActivity(), getActivity().getString(R.string.password_reset_successfully),200);
                    LoginActivity.start(getActivity());
                }else{
                    ToastUtil.showToast(getActivity(),resetResponse.getMessage(),200);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.button_register_reset:// 提交
                password = editText_password_set.getText().toString();
                // Validation order: both fields non-empty, then each at least six characters, then
                // equality. The first failure toasts, focuses that field and returns.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(getActivity(),getActivity().getString(R.string.password_cannot_be_empty),200);
                    editText_password_set.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(editText_password_twice.getText()
                        .toString())) {
                    ToastUtil.showToast(getActivity(),getActivity().getString(R.string.password_cannot_be_empty),200);
                    editText_password_twice.requestFocus();
                    return;
                }

                // A five-character password such as "abcde" stops here with
                // hint_input_password_length, before the second field's length is checked.
                if (password.length() < 6) {
                    ToastUtil.showToast(getActivity(),getActivity().getString(R.string.hint_input_password_length),200);
                    editText_password_set.requestFocus();
                    return;
                } else {
                    int length = editText_password_twice.getText().toString()
                            .length();
                    if (length < 6) {
                        ToastUtil.showToast(getActivity(),getActivity().getString(R.string.hint_input_password_length),200);
                        editText_password_twice.requestFocus();
                        return;
                    }
                }
                // Only matching entries lead to a request. mobile, yzm (the SMS code) and newpwd
                // go in the body, and countrycode is added only when non-empty.
                if (password.equals(editText_password_twice.getText()
                        .toString())) {//发送重置请求
                    RequestParams params=new RequestParams();
                    params.addBodyParameter("mobile",phoneNum);
                    params.addBodyParameter("yzm",smscode);
                    params.addBodyParameter("newpwd",password);
                    if (!TextUtils.isEmpty(countrycode)) {
                        params.addBodyParameter("countrycode", countrycode);
                    }
                    getResetData(params);
                } else {
                    ToastUtil.showToast(getActivity(), getActivity().getString(R.string.password_dif_enter_again), 200);
                    editText_password_twice.requestFocus();
                    return;
                }
                break;
            default:
                break;
        }
    }
}
