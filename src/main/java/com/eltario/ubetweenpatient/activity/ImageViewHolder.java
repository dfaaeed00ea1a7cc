/*
 * Holds the image view of one grid cell together with the ImageGridAdapter that owns it.
 */
package com.eltario.ubetweenpatient.activity;

import android.widget.ImageView;

public class ImageViewHolder {
    public ImageView image;

    final ImageGridAdapter owner;

    public ImageViewHolder(ImageGridAdapter owner) {
        this.owner = owner;
    }
}
