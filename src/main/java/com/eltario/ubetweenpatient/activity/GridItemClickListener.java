package com.eltario.ubetweenpatient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eltario.ubetweenpatient.photo.util.PhotoSelector;

/**
 * Popup the camera/album choices when the user clicks the "add"
 * photo button.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    /** Reference to the top-level activity for launching the dialog. */
    final PatientAppointmentsActivity activity;

    GridItemClickListener(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the trailing add cell reacts, whose position equals the selected count. With 3 photos,
     * positions 0 to 2 are ignored and position 3 opens the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /** When the user clicks the "add" image, pop up the camera/album dialog. */
        if (position ==  PhotoSelector.selectedPhotos.size()) {
            activity.showPhotoSourceDialog();
        }
    }
}
