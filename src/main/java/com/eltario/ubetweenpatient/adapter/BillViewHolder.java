/*
 * Holds the text fields and container of one bill row. The constructor calls xUtils
 * ViewUtils.inject, which fills each annotated field by finding its id inside the given view. The
 * fields are package-visible so BillAdapter can set them directly.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class BillViewHolder {
    @ViewInject(R.id.tv_trade_no)
    TextView tradeNo;
    @ViewInject(R.id.tv_fee)
    TextView fee;
    @ViewInject(R.id.tv_subject)
    TextView subject;
    @ViewInject(R.id.tv_createtime)
    TextView createtime;
    @ViewInject(R.id.tv_paystatus)
    TextView payStatus;
    @ViewInject(R.id.item_bill)
    LinearLayout itemBill;

    public BillViewHolder(View view) {
        ViewUtils.inject(this, view);
    }
}
