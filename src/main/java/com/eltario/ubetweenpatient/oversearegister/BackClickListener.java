/*
 * Closes the activity through finish, bypassing onBackPressed, so no rpText result is set on this
 * path.
 */
package com.eltario.ubetweenpatient.oversearegister;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final OverSeaRegisterActivity activity;
	BackClickListener(OverSeaRegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
