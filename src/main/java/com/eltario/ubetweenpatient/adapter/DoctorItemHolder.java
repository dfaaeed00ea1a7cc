/*
 * Keeps the views of one doctor row: name, title, hospital, department, special field, avatar
 * image and details layout. xUtils binds each field to its layout id when the holder is built from
 * the inflated row.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class DoctorItemHolder {
    @ViewInject(R.id.tv_name)
    TextView name;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.hospital_name)
    TextView hospitalName;
    @ViewInject(R.id.department)
    TextView department;
    @ViewInject(R.id.special_field)
    TextView specialField;
    @ViewInject(R.id.img_url)
    ImageView avatar;
    @ViewInject(R.id.doctor_Details)
    LinearLayout detailsLayout;
    public DoctorItemHolder(View view) {
        ViewUtils.inject(this, view);
    }
}
