/*
 * Hosts the password reset screen, which is shown by placing a ResetFragment into the activity's
 * layout. A caller opens it through start, passing the SMS code, phone number and country code as
 * intent extras, and gets a result back under requestCode.
 */
package com.eltario.ubetweenpatient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.fragment.ResetFragment;

/**
 * 密码重置Activity
 * Password reset Activity
 */
public class ResetActivity extends BaseActivity{
	
	/**
	 * Callers match this code in onActivityResult; it differs from the register and verify codes,
	 * so the results stay separate.
	 */
	public static int requestCode = 15151;

	public static void start(Activity activity,String code,String phone,String countryCode){
		Intent intent = new Intent(activity,ResetActivity.class);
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
		setContentView(R.layout.activity_reset);
		FragmentTransaction fragmentTransaction;
		//将重置填写Fragment通过transaction托管到Activity
		// The reset filling Fragment is managed to Activity through transaction
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Uses replace, so the container holds only this fragment after the commit.
		fragmentTransaction.replace(R.id.layout_reset, new ResetFragment());
		fragmentTransaction.commit();

	}

}
