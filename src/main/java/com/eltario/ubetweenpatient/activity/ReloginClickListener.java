/*
 * Handles the tap on the log-in-again button in ChangePasswordOKActivity's dialog. It clears the
 * stored session and user and sends a local broadcast with MineFragment's LOGOUT_ACTION. It then
 * opens the log-in screen with a slide animation, dismisses the dialog and finishes this screen.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Intent;
import android.view.View;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.fragment.MineFragment;
import com.eltario.ubetweenpatient.widget.OnViewActionListener;
import com.eltario.ubetweenpatient.widget.UserPreferences;

class ReloginClickListener implements OnViewActionListener{

    final ChangePasswordOKActivity activity;

    ReloginClickListener(ChangePasswordOKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAction(View v) {
        // Only the tv_relogin view acts; any other id falls through the switch and nothing
        // happens.
        switch (v.getId()) {
            case R.id.tv_relogin:
                // Both values are cleared before the broadcast, so receivers that read
                // UserPreferences already see the user as logged out.
                UserPreferences.saveSession(null);
                UserPreferences.saveLoginUser(null);
                Intent intent = new Intent();
                intent.setAction(MineFragment.LOGOUT_ACTION);
                activity.broadcastManager.sendBroadcast(intent);

                Intent loginIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(loginIntent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                // reloginDialog may be null if it was never shown.
                if(activity.reloginDialog!=null){
                    activity.reloginDialog.dismiss();
                }
                activity.finishScreen();
                break;
        }
    }
}
