/*
 * Turns a tap on a grouped search result into a launch of the viewpoint detail screen for that
 * entry. The listener keeps only the adapter and two indexes, and onClick walks adapter.groups to
 * the group, then into that group's data2 list to the child.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.ViewPointDetailsActivity;

/**
 * Opens a viewpoint article. The item is read from the adapter when the tap happens, so it
 * reflects the list's current contents at that position.
 */
class GroupedViewPointClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;
	final GroupedSearchResultAdapter adapter;

	GroupedViewPointClickListener(GroupedSearchResultAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		// If the groups shrank since this listener was made, either get call throws
		// IndexOutOfBoundsException.
		String url = adapter.groups.get(groupPosition).getData2()
				.get(childPosition).getUrl();

		Intent intent = new Intent(adapter.context,
				ViewPointDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The detail screen receives only the page URL under "webview_url".
		bundle.putString("webview_url", url);
		intent.putExtras(bundle);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when adapter.context is not an Activity,
		// such as an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
