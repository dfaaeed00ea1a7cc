/*
 * Tap handler for a doctor row in the grouped search results. It stores the group and child
 * positions when the row is bound. When clicked, it reads the doctor from adapter.groups and
 * builds the detail intent with the user id, URL and right-button flag.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.DoctorDetailsActivity;

/**
 * Opens a doctor's detail screen with the user id, the page URL and the flag that shows the
 * right-hand button.
 */
class GroupedDoctorClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;
	final GroupedSearchResultAdapter adapter;

	GroupedDoctorClickListener(GroupedSearchResultAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View arg0) {
		// Both positions are resolved at click time. They must still index groups and that group's
		// data2 list then, or get throws.
		String url = adapter.groups.get(groupPosition).getData2().get(childPosition)
				.getUrl();
		Intent intent = new Intent(adapter.context, DoctorDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(
				"DOCTORDATAID",
				adapter.groups.get(groupPosition).getData2().get(childPosition)
						.getUser_id());
		// Both key and value come from the target activity, so the two sides cannot drift apart.
		bundle.putString(DoctorDetailsActivity.showRightButtonKey,
				DoctorDetailsActivity.showRightButtonValue);
		bundle.putString("webview_url", url);
		intent.putExtras(bundle);
		// With NEW_TASK, startActivity works even when adapter.context is not an Activity, for
		// example an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
