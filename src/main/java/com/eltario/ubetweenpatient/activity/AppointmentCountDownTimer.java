/*
 * Drives the get-code countdown on PatientAppointmentsActivity. Each tick shows the activity's
 * countdownSeconds after lowering it, and the finish hands the button back to the activity.
 */
package com.eltario.ubetweenpatient.activity;

import android.os.CountDownTimer;

class AppointmentCountDownTimer extends CountDownTimer {

    final PatientAppointmentsActivity activity;

    AppointmentCountDownTimer(PatientAppointmentsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resetGetCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Pre-decrement: the shared counter drops by one before it is shown, so 60 becomes 59 on a
        // tick.
        this.activity.getCodeView.setText(String.valueOf(--activity.countdownSeconds));
    }
}
