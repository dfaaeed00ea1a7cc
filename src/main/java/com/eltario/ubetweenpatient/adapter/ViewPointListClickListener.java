/*
 * Opens ViewPointDetailsActivity with the clicked row's URL under "webview_url";
 * SearchResultAdapter attaches it to hospital rows.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.ViewPointDetailsActivity;

class ViewPointListClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    private final int position;

    ViewPointListClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The URL comes from the adapter's list at click time, by the captured position. The
        // new-task flag is needed if adapter.context is not an Activity.
        String url = adapter.items.get(position).getUrl();
        Intent intent = new Intent(adapter.context, ViewPointDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", url);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
