package com.eltario.ubetweenpatient.adapter;

import android.widget.TextView;

class TextViewHolder {
    final SectionAdapter2 outer;
    TextView text;

    TextViewHolder(SectionAdapter2 outerinstance) {

        outer = outerinstance;
    }
}
