package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

class SearchHistoryViewHolder {
    final SearchHistoryAdapter outer;
    TextView content;
    TextView addButton;

    SearchHistoryViewHolder(SearchHistoryAdapter outerinstance) {

        outer = outerinstance;
    }
}
