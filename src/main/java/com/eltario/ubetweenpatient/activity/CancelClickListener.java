package com.eltario.ubetweenpatient.activity;

import android.view.View;

/**
 * Dismisses the photo choice popup.
 */
class CancelClickListener implements View.OnClickListener {
    /** Reference to top-level activity for dismissing the popup. */
    final PatientAppointmentsActivity activity;

    CancelClickListener(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Same effect as DismissClickListener: close the popup and stop its layout animation.
     */
    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();

    }
}
