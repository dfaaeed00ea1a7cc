/*
 * Click listener for one row of DoctorListAdapter. It captures the row position when the row is
 * bound. On a tap, it reads that doctor from adapter.doctors and opens DoctorDetailsActivity with
 * the user id, the page URL and the right-button flag.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.DoctorDetailsActivity;

/**
 * Opens DoctorDetailsActivity with the doctor's user id, page URL and the show-right-button flag.
 */
class DoctorListClickListener implements View.OnClickListener {
    final DoctorListAdapter adapter;
    private final int position;

    DoctorListClickListener(DoctorListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The list is read at click time, so the captured position must still be valid in doctors.
        String url=adapter.doctors.get(position).getUrl();
        Intent intent = new Intent(adapter.context, DoctorDetailsActivity.class);
        Bundle extras = new Bundle();
        extras.putString("DOCTORDATAID", adapter.doctors.get(position).getUser_id());//Intent 对象传递Bundle数据给新的activity
        extras.putString(DoctorDetailsActivity.showRightButtonKey,DoctorDetailsActivity.showRightButtonValue);
        extras.putString("webview_url", url);

        intent.putExtras(extras);

        // Unlike the grouped listener, this adds no NEW_TASK flag, so adapter.context must be an
        // Activity for startActivity to succeed.
        adapter.context.startActivity(intent);
    }
}
