/*
 * Hosts the verification screen, which is shown by placing a VerifyFragment into the layout, and
 * is opened for a result under requestCode. While it is alive, it keeps a static reference to
 * itself in instance.
 */
package com.eltario.ubetweenpatient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.fragment.VerifyFragment;

/**
 * 验证Activity
 *
 */
public class VerifyActivity extends BaseActivity{
	
	/**
	 * Callers match this code in onActivityResult; it is kept apart from the register and reset
	 * codes.
	 */
	public static int requestCode = 15143;
	public static Activity instance;

	public static void start(Activity activity){
		Intent intent = new Intent(activity,VerifyActivity.class);
		// No extras are passed, unlike the register and reset screens.
		activity.startActivityForResult(intent,requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		// Set on every creation, so it always points to the newest instance.
		instance = this;
		FragmentTransaction fragmentTransaction;
	
		//将验证Fragment通过transaction托管到Activity
		// The verify Fragment is managed to Activity through transaction
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.layout_verify, new VerifyFragment());
		fragmentTransaction.commit();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only when it still points to this object, so an older instance being destroyed
		// does not null out a newer one.
		if (instance == this) {
			instance = null;
		}
	}

}
