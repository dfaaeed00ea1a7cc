/*
 * Asks the input method service to open the soft keyboard for WriteUserInfoActivity's input field.
 * The activity posts this with a short delay after the field requests focus.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 弹出软键盘runnable
 */
class ShowKeyboardRunnable implements Runnable {

    final WriteUserInfoActivity activity;

    ShowKeyboardRunnable(WriteUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.inputEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        //show
        imm.showSoftInput(activity.inputEdit, 0);
    }

}
