/*
 * Hosts the registration screen, which is shown by placing a RegisterFragment into the activity's
 * layout. A caller opens it through start, which passes the SMS code, phone number and country
 * code as intent extras and waits for a result under requestCode.
 */
package com.eltario.ubetweenpatient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.fragment.RegisterFragment;

/**
 * 注册Activity
 * register Activity
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * Callers match this code in onActivityResult; it is public and non-final, so it can be
	 * changed from anywhere.
	 */
	public static int requestCode = 15141;

	public static void start(Activity activity,String code,String phone,String countryCode){
		Intent intent = new Intent(activity,RegisterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("smscode",code);
		bundle.putString("phoneNum",phone);
		bundle.putString("countrycode",countryCode);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent,requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		//将注册信息填写Fragment通过transaction托管到Activity
		// The registration information write Fragment are managed to Activity through transaction
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Uses replace, so any fragment already in the container is swapped out rather than
		// stacked.
		transaction.replace(R.id.layout_register, new RegisterFragment());
		transaction.commit();
	}
}
