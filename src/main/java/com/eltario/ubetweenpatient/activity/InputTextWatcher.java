/*
 * Keeps a remaining-characters counter up to date for a length-limited input on
 * WriteUserInfoActivity. Only afterTextChanged does any work.
 */
package com.eltario.ubetweenpatient.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows in hintView how many of maxLength characters are left.
 */
class InputTextWatcher implements TextWatcher {

    final WriteUserInfoActivity activity;

    InputTextWatcher(WriteUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed from the whole text after every edit. For example, with maxLength 30 and 12
        // characters typed, the view shows 18. If the text is longer than maxLength, the
        // difference is shown as a negative number.
        activity.hintView.setText(String.valueOf(activity.maxLength - s.length()));
    }
}
