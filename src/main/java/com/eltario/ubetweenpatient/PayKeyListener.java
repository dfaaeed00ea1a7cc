/*
 * Consumes the first Back press on the pay dialog. Every other key, including repeats of a held
 * Back, gets default handling.
 */
package com.eltario.ubetweenpatient;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PayKeyListener implements DialogInterface.OnKeyListener{
    final PayActivity activity;

    PayKeyListener (PayActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 marks the initial press; later repeats return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
