/*
 * Hosts password recovery: start() launches this activity from any Activity, and onCreate inflates
 * the layout and puts a fresh FindPasswordFragment into R.id.layout_find.
 */
package com.eltario.ubetweenpatient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.fragment.FindPasswordFragment;

/**   找回密码
 */
public class FindPasswordActivity extends BaseActivity{

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(intent);
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    setContentView(R.layout.activity_find_password);


    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    Fragment fragment = new FindPasswordFragment();
    // Replace is used rather than add, so when the activity is recreated the new fragment takes
    // the container's place instead of stacking on a restored one.
    transaction.replace(R.id.layout_find, fragment);
    transaction.commit();

  }
}
