/*
 * Opens the video details screen for the second entry of one result group. It sends that entry's
 * url as "webview_url" and its id as "id", both read from the adapter at click time.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.VideoDetailsActivity;

class SecondVideoClickListener implements View.OnClickListener {

	private final int position;
	final GroupedSearchResultAdapter adapter;

	SecondVideoClickListener(GroupedSearchResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// Index 1 needs at least two entries in getData2. A group holding one video would make get
		// throw IndexOutOfBoundsException here.
		String url = adapter.groups.get(position)
				.getData2().get(1).getUrl();

		Intent intent = new Intent(adapter.context,
				VideoDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("webview_url", url);
		bundle.putString("id", adapter.groups.get(position)
				.getData2().get(1).getId());
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);

	}

}
