/*
 * Opens the appointment screen for the doctor whose data the medical-detail activity is showing.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.activity.PatientAppointmentsActivity;

class MedicalDetailAppointmentListener implements View.OnClickListener{
    final MedicalDetailActivity activity;

    MedicalDetailAppointmentListener (MedicalDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        // The appointment screen reads the doctor's user id under "DOCTORDATAID", as
        // DoctorDetailsActivity passes it.
        Intent intent = new Intent(activity, PatientAppointmentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("DOCTORDATAID", activity.doctorData.getUser_id());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
