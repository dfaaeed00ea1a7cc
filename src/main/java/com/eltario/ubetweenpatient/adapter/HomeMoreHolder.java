/*
 * Holds the header views of a section row: a type label, a more button, a related-text label, an
 * icon and three line TextViews. xUtils assigns all of them from the given view.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class HomeMoreHolder {
    @ViewInject(R.id.type)
    TextView type;
    @ViewInject(R.id.more_btn)
    Button moreButton;
    @ViewInject(R.id.xiangG_tv)
    TextView xiangGuanText;
    @ViewInject(R.id.tubiao1)
    ImageView icon;
    @ViewInject(R.id.home_line)
    TextView homeLine;
    @ViewInject(R.id.home_line1)
    TextView homeLine1;
    @ViewInject(R.id.home_line2)
    TextView homeLine2;

    public  HomeMoreHolder(View view){
        ViewUtils.inject(this, view);
    }

}
