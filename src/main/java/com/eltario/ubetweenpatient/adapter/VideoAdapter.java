/*
 * Shows a list of VideoDeatils as grid cells, each with a name, a price and a thumbnail that
 * Universal Image Loader fetches in the background. getView inflates a cell only when no recycled
 * view is given and keeps a VideoHolder in the cell's tag. On every call it binds every field
 * again and sets a new VideoItemClickListener for that position. The listener reads items and
 * context back from this adapter, which is why those two fields are package-visible.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.VideoDeatils;

import java.util.List;

public class VideoAdapter extends BaseAdapter{

    /**
     * Held by reference; getCount, getItem, getView and the click listener all read this same
     * list.
     */
    List<VideoDeatils> items;
    Context context;
    private LayoutInflater inflater;
    /**
     * Built once and shared by all cells. It shows one placeholder drawable while loading, for an
     * empty URI and on failure. Images are cached in memory and on disk, scaled down by an integer
     * sample factor, and decoded as RGB_565 at 2 bytes per pixel instead of 4. EXIF orientation is
     * honoured.
     */
    private DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public VideoAdapter(List<VideoDeatils> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.noimage169) // resource
            // or
            // drawable
            .showImageForEmptyUri(R.drawable.noimage169) // resource or
            // drawable
            .showImageOnFail(R.drawable.noimage169) // resource or drawable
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoHolder holder = null;
        if (convertView == null) {
            // Passing parent with false applies the grid's layout params without attaching the
            // view; the grid attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_search, parent, false);
            holder = new VideoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoHolder)convertView.getTag();
        }
        String name = items.get(position).getName();
        holder.title.setText(name);
        
        String vprice =items.get(position).getVprice();
        // The currency sign and the amount get separate colours; vprice is inserted as is, so
        // "12.5" shows as ￥12.5.
        holder.price.setText(Html.fromHtml("<font color='#ffffff'>￥</font><font color='#F3FF7B'>" + vprice + "</font></font><font color='#999999'>"));
        // The placeholder stays until the bitmap for this URL is loaded or fails.
        imageLoader.displayImage(items.get(position).getImg_url(), holder.thumbnail, displayOptions);
        // A new listener is set on every bind so that a recycled cell opens the item it now shows,
        // not the one it was built for.
        holder.container.setOnClickListener(new VideoItemClickListener(this,position));
        return convertView;
    }

}
