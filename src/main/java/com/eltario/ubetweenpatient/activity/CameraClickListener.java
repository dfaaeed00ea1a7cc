/*
 * Click listener for the camera choice in the photo popup. It only calls into
 * PatientAppointmentsActivity, which owns the camera launch, the popup and the popup's layout.
 */
package com.eltario.ubetweenpatient.activity;

import android.view.View;

/**
 * Opens the camera and dismisses the photo choice popup.
 */
class CameraClickListener implements View.OnClickListener {
    /** Reference to container activity for dismissing the UI. */
    final PatientAppointmentsActivity activity;

    CameraClickListener(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    /**
     * The camera is launched first; the popup and its layout animation are cleared afterwards.
     */
    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
