/*
 * Closes the medical-detail activity when the bound view is clicked.
 */
package com.eltario.ubetweenpatient;

import android.view.View;

class MedicalDetailFinishListener implements View.OnClickListener{
    final MedicalDetailActivity activity;

    MedicalDetailFinishListener (MedicalDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        activity.finish();
    }
}
