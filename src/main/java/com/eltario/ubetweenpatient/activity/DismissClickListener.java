package com.eltario.ubetweenpatient.activity;

import android.view.View;

/**
 * Dismisses the photo choice popup.
 */
class DismissClickListener implements View.OnClickListener {
    /** Reference to top-level activity for dismissing the popup. */
    final PatientAppointmentsActivity activity;

    DismissClickListener(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the popup and cancels any animation still running on its layout view.
     */
    @Override
    public void onClick(View arg0) {
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
