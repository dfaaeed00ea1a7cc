/*
 * Holds the thumbnail, title, price and clickable container of one search result cell. The xUtils
 * ViewUtils.inject call in the constructor fills each @ViewInject field by finding its id inside
 * the given view.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class SearchResultHolder {
    
    @ViewInject(R.id.thumb_first_01)
    ImageView thumbnail;
    
    @ViewInject(R.id.title_first_01)
    TextView title;
    
    @ViewInject(R.id.shouy_relative)
    RelativeLayout container;
    
    @ViewInject(R.id.v_price)
    TextView price;
    
    
    public SearchResultHolder(View view) {
        // Runs once per inflated cell, so the fields are set before any data is bound.
        ViewUtils.inject(this, view);
    }
}
