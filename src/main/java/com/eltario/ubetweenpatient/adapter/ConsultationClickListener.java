/*
 * Opens EvaluateActivity for a tapped consultation. Its id, title, both cent values, comment and
 * reply date are read from the adapter's list at the captured position and passed as extras.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.view.View;

import com.eltario.ubetweenpatient.EvaluateActivity;

class ConsultationClickListener implements View.OnClickListener {

	final ConsultationAdapter adapter;
	private final int position;

	ConsultationClickListener(ConsultationAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("idString", adapter.items.get(position).getId());
		intent.putExtra("title", adapter.items.get(position).getQtitle());
		intent.putExtra("cent", adapter.items.get(position).getQcent());
		intent.putExtra("cent2", adapter.items.get(position).getQcent2());
		intent.putExtra("comment", adapter.items.get(position).getQcomment());
		intent.putExtra("qreplydate", adapter.items.get(position).getQreplydate());
		intent.setClass(adapter.context, EvaluateActivity.class);
		// The adapter's context may not be an Activity, and Android requires
		// FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
