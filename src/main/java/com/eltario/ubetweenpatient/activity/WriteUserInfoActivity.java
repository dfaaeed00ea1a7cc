/*
 * Lets the user type one profile value and returns it to the caller as an activity result; the
 * value is a nickname when the launching intent's type is 12. The starting text comes from the
 * "content" extra, the field takes focus, and the keyboard opens after a delay. The modify button
 * hides the keyboard, checks the length against maxLength and finishes with RESULT_OK, putting the
 * nickname in the "nickname" extra.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;

/**
 * 完善个人信息
 */
public class WriteUserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so ShowKeyboardRunnable can reach the field.
     */
    EditText inputEdit;
    TextView hintView;
    private Context context;
    private TextView titleView;
    private int type;
    private String content;
    private TextView modifyView;
    /**
     * The longest nickname accepted, counted in chars after trimming: 16 passes, while 17 is
     * refused with a toast.
     */
    int maxLength = 16;
    TextWatcher textWatcher = new InputTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_remark);
        initViews();
    }

    private void initViews() {
        content = getIntent().getStringExtra("content");
        // type defaults to 0 when absent, which skips the nickname-specific hint and result.
        type = getIntent().getIntExtra("type",0);

        titleView = (TextView)findViewById(R.id.tv_title_bar_title);
        titleView.setText(R.string.nickname);

        modifyView = (TextView)findViewById(R.id.tv_modify);
        modifyView.setOnClickListener(this);
        inputEdit = (EditText)findViewById(R.id.markname);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        if(type == 12){
            titleView.setText(context.getResources().getString(R.string.nickname));
            titleView.setVisibility(View.VISIBLE);
            inputEdit.setHint(context.getResources().getString(R.string.nickname));
        }
        // Pre-fills the field and puts the cursor after the last character; null or empty content
        // leaves the field blank.
        if(null != content && !content.equals("")){
            inputEdit.setText(content);
            inputEdit.setSelection(content.length());
        }
        // The 100 ms delay gives the window time to attach and the field time to take focus before
        // the keyboard is asked for; a request made at once can be ignored.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.tv_modify:
                // Both checks avoid a NullPointerException when no view has focus or the focused
                // view has no window.
                if (WriteUserInfoActivity.this.getCurrentFocus() != null) {
                    if (WriteUserInfoActivity.this.getCurrentFocus().getWindowToken() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(WriteUserInfoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                String nickname = inputEdit.getText().toString().trim();
                Intent intent = new Intent();
                //如果是昵称
                if(type == 12 && null != nickname && !nickname.equals("")){
                    // For example, 20 characters exceed a maxLength of 16, so a toast appears and
                    // the screen stays open without setting a result.
                    if(nickname.length() <= 0 || nickname.length() > maxLength){
                        Toast.makeText(this, context.getResources().getString(R.string.nickname_length_hint), Toast.LENGTH_LONG).show();
                        return ;
                    }
                    intent.putExtra("nickname", nickname);
                }
                // For any type other than 12, the caller gets RESULT_OK with an empty intent.
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
