/*
 * Connects the photo-source menu on the edit-profile screen to EditUserInfoActvity. The selected
 * menu position decides which of the activity's two photo methods runs.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.view.OnMenuItemSelectedListener;

/**
 * 选择图片来源
 */
class PhotoChooserListener implements OnMenuItemSelectedListener {

    final EditUserInfoActvity activity;

    PhotoChooserListener(EditUserInfoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Menu position 0 calls pickPhoto and 1 takePhoto; any other position is ignored.
        switch (position) {
            case 0:
                activity.pickPhoto();
                break;
            case 1:
                activity.takePhoto();
                break;
        }
    }
}
