/*
 * Holds the views of one home-page article row, so an adapter looks them up once per inflated row.
 * The constructor has xUtils ViewUtils fill each ViewInject field from the matching id under the
 * given view.
 */
package com.eltario.ubetweenpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;

public class HomeArticleViewHolder {
    @ViewInject(R.id.thumb_article_iv)
    ImageView thumbImage;
    @ViewInject(R.id.home_article_title)
    TextView title;
    @ViewInject(R.id.home_article_abstract2)
    TextView abstractText;
    @ViewInject(R.id.child_mingyi)
    LinearLayout mingyiLayout;
    @ViewInject(R.id.line)
    View line;

    public HomeArticleViewHolder(View view) {
        ViewUtils.inject(this, view);
    }
}
