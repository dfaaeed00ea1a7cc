package com.eltario.ubetweenpatient.activity;

import android.content.Intent;
import android.view.View;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.photo.activity.AlbumActivity;

/**
 * Listens for clicks on the album button popup.
 */
class AlbumClickListener implements View.OnClickListener {
    /** Reference to the top-level activity for dismissing the popup. */
    final PatientAppointmentsActivity activity;

    AlbumClickListener(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity so the custom slide animations apply to this transition.
        activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        
        // The popup is closed only after the album screen has been requested.
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
