package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.ViewPointDetailsActivity;

class ViewPointClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    private final int position;

    ViewPointClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position).getUrl();
        Intent intent5 = new Intent(adapter.context, ViewPointDetailsActivity.class);
        Bundle bundle5 = new Bundle();
        bundle5.putString("webview_url", url);
        intent5.putExtras(bundle5);
        intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent5);
    }
}
