/*
 * Opens ViewPointDetailsActivity for one child of a RouteExpandableAdapter and passes that child's
 * URL under the "webview_url" extra.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.ViewPointDetailsActivity;

class RouteClickListener implements View.OnClickListener {
    final RouteExpandableAdapter adapter;
    private final int groupPosition;
    private final int childPosition;

    RouteClickListener(RouteExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The URL is read at click time from the adapter's current list, so the group and child
        // positions captured at bind time must still be valid indexes then.
        String url = adapter.routeTypes.get(groupPosition).getData2().get(childPosition).getUrl();
        Intent intent = new Intent(adapter.context, ViewPointDetailsActivity.class);
        Bundle extras = new Bundle();
        extras.putString("webview_url", url);//Intent 对象传递Bundle数据给新的activity
        intent.putExtras(extras);
        adapter.context.startActivity(intent);
    }
}
