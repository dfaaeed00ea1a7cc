/*
 * Opens the appointment details screen for one adapter row and passes that row's id under the
 * "idString" extra. The adapter's items and context are read at click time and are not copied when
 * the listener is built.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.view.View;

import com.eltario.ubetweenpatient.activity.PatientAppointmentDetailsActivity;

class AppointmentClickListener implements View.OnClickListener {

	private final int position;
	final AppointmentAdapter adapter;

	AppointmentClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.putExtra("idString", adapter.items.get(position)
				.getId());
		intent.setClass(adapter.context,
				PatientAppointmentDetailsActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity run even when adapter.context is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);

	}

}
