package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * The base of BaseActivity: a support FragmentActivity (its screens use getSupportFragmentManager).
 */
public class c extends FragmentActivity {
}
