/*
 * Click handler for one position of a VideoSearchResultAdapter. On click it reads that item's url
 * and id from the adapter's list. It then opens VideoDetailsActivity with them as the
 * "webview_url" and "id" extras.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.VideoDetailsActivity;
import com.eltario.ubetweenpatient.bean.TwoData;

class SearchItemClickListener implements View.OnClickListener {
    final VideoSearchResultAdapter adapter;
    /**
     * The index is fixed when the listener is built, so the click opens whatever item sits at this
     * index at click time.
     */
    private final int position;

    SearchItemClickListener(VideoSearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position).getUrl();
        Intent goInfo = new Intent(adapter.context, VideoDetailsActivity.class);
        Bundle bd = new Bundle();

        bd.putString("webview_url", url);
        bd.putString("id", adapter.items.get(position).getId());
        goInfo.putExtras(bd);
        // Android refuses startActivity from a context that is not an Activity unless this flag is
        // set.
        goInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(goInfo);
    }
}
