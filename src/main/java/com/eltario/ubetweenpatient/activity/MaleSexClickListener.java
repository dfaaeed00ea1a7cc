/*
 * Marks male as chosen on the edit-profile screen. It sets the activity's gender to 0, gives the
 * male box its man_style background, and greys the female box.
 */
package com.eltario.ubetweenpatient.activity;

import android.view.View;

import com.eltario.ubetweenpatient.R;

class MaleSexClickListener implements View.OnClickListener {

    final EditUserInfoActvity activity;

    MaleSexClickListener(EditUserInfoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gender = 0;
        activity.manLayout.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.man_style));
        activity.femaleLayout.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.sex_gray_style));
    }
}
