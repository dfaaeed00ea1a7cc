/*
 * Handles a tap on a bill row by showing a toast with a label and the row's one-based number, so
 * position 0 shows 1.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;

import com.eltario.ubetweenpatient.utils.ToastUtil;

class BillClickListener implements View.OnClickListener {
    final BillAdapter adapter;
    private final int position;

    BillClickListener(BillAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showToast("流水账单" + (position + 1));
    }
}
