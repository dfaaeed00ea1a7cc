/*
 * Holds one child row's thumbnail, title, abstract and container views, so a recycled row keeps
 * its views without looking up each id again.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class ChildViewHolder {
    @ViewInject(R.id.thumb_article_iv)
    ImageView thumbImage;
    @ViewInject(R.id.home_article_title)
    TextView titleView;
    @ViewInject(R.id.home_article_abstract2)
    TextView abstractView;
    @ViewInject(R.id.child_mingyi)
    LinearLayout container;

    public ChildViewHolder(View convertView) {
        // xUtils finds each @ViewInject id inside convertView and assigns the match to its field,
        // so these fields must stay non-final.
        ViewUtils.inject(this, convertView);

    }
}
