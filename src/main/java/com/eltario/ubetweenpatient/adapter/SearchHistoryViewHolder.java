/*
 * Caches the content text and add button of one history row so that recycled rows skip
 * findViewById.
 */
package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

class SearchHistoryViewHolder {
    final SearchHistoryAdapter adapter;
    TextView content;
    TextView addButton;

    SearchHistoryViewHolder(SearchHistoryAdapter adapter) {

        this.adapter = adapter;
    }
}
