/*
 * Holds the views of a row showing two items side by side, each with a thumbnail, a title, a price
 * text and a surrounding RelativeLayout, plus an extra icon for the second item. xUtils fills
 * every field from the inflated view when the constructor runs.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class HomeFirstHolder {
    @ViewInject(R.id.thumb_first_01)
    ImageView thumbFirst1;
    @ViewInject(R.id.title_first_01)
    TextView titleFirst1;
    @ViewInject(R.id.thumb_first_02)
    ImageView thumbFirst2;
    @ViewInject(R.id.title_first_02)
    TextView titleFirst2;
    @ViewInject(R.id.v_price1)
    TextView price1;
    @ViewInject(R.id.v_price)
    TextView price;
    @ViewInject(R.id.tubiao_first_02)
    ImageView iconFirst2;
    @ViewInject(R.id.shouy_relative)
    RelativeLayout homeRelative1;
    @ViewInject(R.id.shouy_relative1)
    RelativeLayout homeRelative2;

    public HomeFirstHolder(View view) {
        ViewUtils.inject(this, view);
    }

}
