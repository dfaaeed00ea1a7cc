/*
 * Opens the video details screen for the only entry of one result group. It sends the url and id
 * of entry 0 under "webview_url" and "id", which works the same way as the first-video listener.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.VideoDetailsActivity;

class SingleVideoClickListener implements View.OnClickListener {

	private final int position;
	final GroupedSearchResultAdapter adapter;

	SingleVideoClickListener(GroupedSearchResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// Entry 0 is read both for the url and for the id, so both extras describe the same video.
		String url = adapter.groups.get(position)
				.getData2().get(0).getUrl();

		Intent intent = new Intent(adapter.context,
				VideoDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("webview_url", url);
		bundle.putString("id", adapter.groups.get(position)
				.getData2().get(0).getId());
		intent.putExtras(bundle);
		// The new-task flag is needed because startActivity is called on the adapter's context,
		// which may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);

	}

}
