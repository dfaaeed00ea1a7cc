/*
 * Holds the status text, date text and result layout of one log row in YuyueListAdapter; xUtils
 * assigns them when the holder is built from the row view.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class YuyueLogHolder {
    @ViewInject(R.id.lstatus_text)
    TextView status;
    @ViewInject(R.id.ldate)
    TextView date;
    @ViewInject(R.id.chuli_reulst)
    LinearLayout resultLayout;

    public YuyueLogHolder(View view){
        ViewUtils.inject(this,view);
    }
}
