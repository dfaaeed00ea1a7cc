/*
 * Dismisses the pay screen's loading dialog after a 6000 ms wait. If the wait is interrupted, the
 * dialog is left open.
 */
package com.eltario.ubetweenpatient;

class PayDismissThread extends Thread {
    final PayActivity activity;

    PayDismissThread (PayActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(6000);
            activity.loadingDialog.dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
