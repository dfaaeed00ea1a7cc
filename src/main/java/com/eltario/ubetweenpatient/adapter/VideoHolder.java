/*
 * Holds the thumbnail, title, price and clickable container of one video grid cell. The
 * constructor lets xUtils ViewUtils.inject fill each @ViewInject field by looking up its id in the
 * given view.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class VideoHolder {
    
    @ViewInject(R.id.thumb_first_01)
    ImageView thumbnail;
    
    @ViewInject(R.id.title_first_01)
    TextView title;
    
    @ViewInject(R.id.shouy_relative)
    RelativeLayout container;
    
    @ViewInject(R.id.v_price)
    TextView price;
    
    
    public VideoHolder(View view) {
        // Called once per inflated cell, before VideoAdapter stores the holder in the tag and
        // binds data to these fields.
        ViewUtils.inject(this, view);
    }
}
