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
        // doctorData travels as a Serializable extra under "DOCTORDATA"; the appointment screen
        // must read it by that key.
        Intent intent = new Intent(activity, PatientAppointmentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DOCTORDATA", activity.doctorData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
