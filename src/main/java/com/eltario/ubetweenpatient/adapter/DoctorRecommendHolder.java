/*
 * Holds the views of one recommended-doctor row, including the two price texts (tv_04 and tv_02)
 * that DoctorListAdapter hides when a doctor has no title. xUtils assigns every annotated field
 * from the row view in the constructor.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class DoctorRecommendHolder {
    @ViewInject(R.id.tv_name)
    TextView name;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.tv_04)
    TextView price;
    @ViewInject(R.id.tv_02)
    TextView price1;
    @ViewInject(R.id.hospital_name)
    TextView hospitalName;
    @ViewInject(R.id.department)
    TextView department;
    @ViewInject(R.id.special_field)
    TextView specialField;
    @ViewInject(R.id.img_url)
    ImageView image;
    @ViewInject(R.id.doctor_Details)
    LinearLayout detailsLayout;
    public DoctorRecommendHolder(View view){
        ViewUtils.inject(this, view);
    }

}
