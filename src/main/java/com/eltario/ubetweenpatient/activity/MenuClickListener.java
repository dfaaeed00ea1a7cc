package com.eltario.ubetweenpatient.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's clearPhotosAndFinish().
 */
class MenuClickListener implements View.OnClickListener {
    /** Reference to the top-level activity. */
    final PatientAppointmentsActivity activity;

    MenuClickListener(PatientAppointmentsActivity activity) {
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
