/*
 * Holds the click area, name texts and separator image of one appointment row; xUtils assigns each
 * field from its @ViewInject id in the given row view when the constructor runs.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class AppointmentHolder {
    @ViewInject(R.id.item_yuyue_click)
    LinearLayout appointmentClick;
    @ViewInject(R.id.mingzi)
    TextView name;
    @ViewInject(R.id.doctor_name)
    TextView doctorName;
    @ViewInject(R.id.jibing)
    TextView disease;
    @ViewInject(R.id.fenge_cuo)
    ImageView separator;

    public AppointmentHolder(View view){
        ViewUtils.inject(this, view);
    }
}
