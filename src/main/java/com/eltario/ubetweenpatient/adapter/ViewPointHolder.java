/*
 * Holds the image, title, abstract and clickable LinearLayout container of one view point row.
 * xUtils ViewUtils.inject in the constructor sets each @ViewInject field from the view by its id.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class ViewPointHolder {
    
    @ViewInject(R.id.thumb_article_iv)
    ImageView image;
    
    @ViewInject(R.id.home_article_title)
    TextView title;
    
    @ViewInject(R.id.child_mingyi)
    LinearLayout container;
    @ViewInject(R.id.home_article_abstract2)
    TextView abstractText;
    
    
    public ViewPointHolder(View view) {
        // Runs once per inflated row, before ViewPointAdapter tags the row and binds data.
        ViewUtils.inject(this, view);
    }
}
