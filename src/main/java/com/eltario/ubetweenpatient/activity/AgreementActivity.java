/*
 * Shows the agreement screen: the static start helper launches this activity from any caller, and
 * onCreate inflates a container layout and places a fresh AgreementFragment into it.
 */
package com.eltario.ubetweenpatient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.fragment.AgreementFragment;

/**
 *        类用途 : 协议
 */
public class AgreementActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity,AgreementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // The fragment is added with replace, so the container holds exactly one
        // AgreementFragment, and commit schedules the transaction to run after onCreate returns.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        AgreementFragment fragment = new AgreementFragment();
        ft.replace(R.id.layout_agreement,fragment);
        ft.commit();
    }

}
