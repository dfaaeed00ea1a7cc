/*
 * Marks female as chosen on the edit-profile screen. It sets the activity's gender to 1, gives the
 * female box its female_style background, and greys the male box.
 */
package com.eltario.ubetweenpatient.activity;

import android.view.View;

import com.eltario.ubetweenpatient.R;

class FemaleSexClickListener implements View.OnClickListener {

    final EditUserInfoActvity activity;

    FemaleSexClickListener(EditUserInfoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gender = 1;
        activity.femaleLayout.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.female_style));
        activity.manLayout.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.sex_gray_style));
    }
}
