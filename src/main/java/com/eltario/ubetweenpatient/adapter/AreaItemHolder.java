/*
 * Caches the name TextView of an AreaAdapter row so that rebinding a recycled row skips
 * findViewById.
 */
package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

class AreaItemHolder {
    final AreaAdapter adapter;
    TextView nameText;

    AreaItemHolder(AreaAdapter adapter) {
        this.adapter = adapter;
    }
}
