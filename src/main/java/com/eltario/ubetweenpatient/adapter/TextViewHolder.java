package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

class TextViewHolder {
    final OneLevelSectionAdapter outer;
    TextView text;

    TextViewHolder(OneLevelSectionAdapter outerinstance) {

        outer = outerinstance;
    }
}
