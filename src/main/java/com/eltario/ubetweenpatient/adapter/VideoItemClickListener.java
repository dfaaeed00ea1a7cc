/*
 * On click, finds the video at the stored position in the VideoAdapter's list. It then opens
 * VideoDetailsActivity, passing that item's url as "webview_url" and its id as "id".
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.VideoDetailsActivity;
import com.eltario.ubetweenpatient.bean.VideoDeatils;

class VideoItemClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    /**
     * The index is captured at bind time; VideoAdapter sets a fresh listener on each bind, so the
     * index matches the cell's current item.
     */
    private final int position;

    VideoItemClickListener(VideoAdapter adapter, int position) {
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
        // Needed because the adapter's context may not be an Activity, and Android refuses to
        // start an activity from such a context without it.
        goInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(goInfo);
    }
}
