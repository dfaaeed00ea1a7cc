package com.eltario.ubetweenpatient.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltario.ubetweenpatient.ViewPointDetailsActivity;

class ViewPointSectionClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    private final int position;

    ViewPointSectionClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position).getUrl();
        Intent intent4 = new Intent(adapter.context, ViewPointDetailsActivity.class);
        Bundle bundle4 = new Bundle();
        bundle4.putString("webview_url", url);
        intent4.putExtras(bundle4);
        intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent4);
    }
}
