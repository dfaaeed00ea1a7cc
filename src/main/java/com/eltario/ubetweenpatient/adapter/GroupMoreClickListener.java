/*
 * Handles a group's "more" action in the grouped search results. It sends the adapter's keyword
 * and the group's tname to a listing screen, and the tname decides which screen opens.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.SearchMoreActivity;
import com.eltario.ubetweenpatient.SearchVideoActivity;

class GroupMoreClickListener implements View.OnClickListener {

	private final int position;
	final GroupedSearchResultAdapter adapter;

	GroupMoreClickListener(GroupedSearchResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A tname equal to this literal opens SearchVideoActivity, and any other tname opens
		// SearchMoreActivity. Both branches build the same bundle, so both activities must read
		// the keys "keyword" and "tname".
		if (adapter.groups.get(position).getTname().equals("视频")) {
			Intent moreIntent = new Intent(adapter.context,
					SearchVideoActivity.class);
			Bundle moreBundle = new Bundle();
			// The keyword is whatever adapter.keyword holds when the click happens, not its value
			// when the listener was created.
			moreBundle.putString("keyword", adapter.keyword);
			moreBundle.putString("tname", adapter.groups.get(position)
					.getTname());
			moreIntent.putExtras(moreBundle);
			moreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(moreIntent);
		} else {
			Intent moreIntent = new Intent(adapter.context,
					SearchMoreActivity.class);
			Bundle moreBundle = new Bundle();
			moreBundle.putString("keyword", adapter.keyword);
			moreBundle.putString("tname", adapter.groups.get(position)
					.getTname());
			moreIntent.putExtras(moreBundle);
			moreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(moreIntent);
		}

	}

}
