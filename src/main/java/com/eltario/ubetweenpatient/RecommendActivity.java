/*
 * Hosts a RecommendBtnFragment: onCreate sets the activity_recommend layout and, in one committed
 * transaction, replaces whatever occupies the recommend_activity container with a new instance of
 * that fragment.
 */
package com.eltario.ubetweenpatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.eltario.ubetweenpatient.fragment.RecommendBtnFragment;

public class RecommendActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment fragment = new RecommendBtnFragment();
		transaction.replace(R.id.recommend_activity, fragment);
		transaction.commit();
		
	}
}
