/*
 * Opens VideoDetailsActivity for the second entry (index 1) of getData2 in the route type at the
 * captured position. The entry's URL goes in as "webview_url" and its id as "id". That inner list
 * needs at least two entries, or the get call throws.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.VideoDetailsActivity;

class SecondRouteClickListener implements View.OnClickListener {


	final RouteExpandableAdapter adapter;

	private final int position;

	SecondRouteClickListener(RouteExpandableAdapter adapter, int pos) {
		this.adapter=adapter;

		position = pos;
	}

	@Override
	public void onClick(View view) {
		String url=adapter. routeTypes.get(position).getData2().get(1).getUrl();
		Intent intent = new Intent(adapter.context, VideoDetailsActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("webview_url",url);
		bundle.putString("id", adapter.routeTypes.get(position).getData2().get(1).getId());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);

	}

}
