/*
 * A Thread holding EditUserInfoActvity whose run returns at once, so starting it performs no work.
 */
package com.eltario.ubetweenpatient.activity;

/**
 * 空线程
 */
class EmptyThread extends Thread {

    final EditUserInfoActvity activity;

    EmptyThread(EditUserInfoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }

}
