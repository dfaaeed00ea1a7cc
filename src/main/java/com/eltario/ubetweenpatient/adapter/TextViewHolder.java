/*
 * Caches the single text view of a OneLevelSectionAdapter row, together with a reference to that
 * adapter.
 */
package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

class TextViewHolder {
    final OneLevelSectionAdapter adapter;
    TextView text;

    TextViewHolder(OneLevelSectionAdapter adapter) {

        this.adapter = adapter;
    }
}
