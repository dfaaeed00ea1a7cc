/*
 * Back-button click listener for the appointment screen. It holds only the activity and leaves
 * clearing the photos and finishing entirely to that activity.
 */
package com.eltario.ubetweenpatient.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's clearPhotosAndFinish().
 */
class ClearPhotosBackListener implements View.OnClickListener {
    /** Reference to the top-level activity. */
    final PatientAppointmentsActivity activity;

    ClearPhotosBackListener(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click delegates to clearPhotosAndFinish; the clicked view is not inspected.
     */
    @Override
    public void onClick(View v) {
        activity.clearPhotosAndFinish();
    }
}
