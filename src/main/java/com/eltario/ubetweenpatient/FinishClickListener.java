/*
 * Closes the given activity when the bound view is clicked.
 */
package com.eltario.ubetweenpatient;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final BaseActivity activity;

    FinishClickListener (BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        activity.finish();
    }
}
