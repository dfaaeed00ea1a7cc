/*
 * On click, reads the url of the view point at the stored position in ViewPointAdapter's list. It
 * opens ViewPointDetailsActivity with that url as the only extra, "webview_url", and sends no id.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.ViewPointDetailsActivity;
import com.eltario.ubetweenpatient.bean.ViewPointDeatils;

class ViewPointItemClickListener implements View.OnClickListener {
    final ViewPointAdapter adapter;
    /**
     * The index is fixed at bind time; the adapter rebinds a new listener whenever the row is
     * reused.
     */
    private final int position;

    ViewPointItemClickListener(ViewPointAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position).getUrl();
        Intent goInfo = new Intent(adapter.context, ViewPointDetailsActivity.class);
        Bundle bd = new Bundle();

        bd.putString("webview_url", url);
        goInfo.putExtras(bd);
        // Lets startActivity succeed when the adapter's context is not an Activity, which Android
        // otherwise refuses.
        goInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(goInfo);
    }
}
