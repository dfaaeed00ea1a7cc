/*
 * Shows a list of ViewPointDeatils as rows with a title, an abstract and an image that Universal
 * Image Loader loads in the background. getView inflates a row only when no recycled view is given
 * and keeps a ViewPointHolder in its tag. Each call rebinds the text and image and sets a new
 * ViewPointItemClickListener for that position. The listener reads items and context from this
 * adapter, so those fields stay package-visible.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.ViewPointDeatils;

import java.util.List;

public class ViewPointAdapter extends BaseAdapter{

    /**
     * Held by reference and read directly by getCount, getItem, getView and the click listener.
     */
    List<ViewPointDeatils> items;
    Context context;
    private LayoutInflater inflater;
    /**
     * Shared by all rows: one placeholder drawable covers loading, an empty URI and failure.
     * Images are cached in memory and on disk, scaled down by an integer sample factor, and
     * decoded as RGB_565 to use half the memory of ARGB_8888.
     */
    private DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public ViewPointAdapter(List<ViewPointDeatils> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.noimage43) // resource
            // or
            // drawable
            .showImageForEmptyUri(R.drawable.noimage43) // resource or
            // drawable
            .showImageOnFail(R.drawable.noimage43) // resource or drawable
            .cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
            .considerExifParams(true).build();
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewPointHolder holder = null;
        if (convertView == null) {
            // Inflating with parent and false takes the list's layout params while leaving
            // attachment to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.mudidi_details_childlayout_notv, parent, false);
            holder = new ViewPointHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewPointHolder)convertView.getTag();
        }
        holder.title.setText(items.get(position).getTitle());
        // The abstract comes from getAbstract2 and fills the abstractText view.
        holder.abstractText.setText(items.get(position).getAbstract2());
        imageLoader.displayImage(items.get(position).getImg_url(), holder.image, displayOptions);
        // Replaced on every bind so a recycled row opens its current item rather than the one it
        // first showed.
        holder.container.setOnClickListener(new ViewPointItemClickListener(this,position));
        return convertView;
    }

}
