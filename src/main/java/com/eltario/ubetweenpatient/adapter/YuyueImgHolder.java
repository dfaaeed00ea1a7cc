/*
 * Holds the single ImageView of an image row in YuyueListAdapter, assigned by xUtils from the row
 * view.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class YuyueImgHolder {
    @ViewInject(R.id.item_yuyue_img)
    ImageView image;

    public YuyueImgHolder(View view){
        ViewUtils.inject(this, view);
    }
}
