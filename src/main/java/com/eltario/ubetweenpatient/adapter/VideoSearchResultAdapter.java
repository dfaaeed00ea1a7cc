/*
 * Binds search hits to grid cells: a highlighted title, a two-colour price built from HTML, and a
 * thumbnail loaded by the shared Universal Image Loader instance. The display options are built
 * once per adapter and reused for every cell. Each cell's container gets a fresh
 * SearchItemClickListener that carries this adapter and the cell's position.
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
import com.eltario.ubetweenpatient.bean.TwoData;
import com.eltario.ubetweenpatient.utils.KeywordHighlighter;

import java.util.List;

/**
 * Grid adapter over TwoData search hits. Each title is passed through KeywordHighlighter with the
 * search keyword. The list is held by reference, not copied.
 */
public class VideoSearchResultAdapter extends BaseAdapter{

    List<TwoData> items;
    Context context;
    private LayoutInflater inflater;
    /**
     * IN_SAMPLE_INT decodes at an integer fraction of the source size that still covers the target
     * view. For example, a 1200-pixel-wide image shown in a 300-pixel view is decoded with sample
     * size 4. considerExifParams applies the photo's EXIF rotation.
     */
    private DisplayImageOptions displayOptions;
    /**
     * This is the library-wide singleton; it must have been initialised with a configuration
     * before displayImage runs, or the library throws.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * There is no setter, so the keyword is fixed for this adapter's lifetime and a new search
     * needs a new adapter.
     */
    private String keyword;

    public VideoSearchResultAdapter(List<TwoData> items, Context context, String keyword) {
        this.items = items;
        this.context = context;
        this.keyword = keyword;
        this.inflater = LayoutInflater.from(context);
        // One placeholder covers loading, empty URI and failure, so a recycled cell never keeps
        // showing the previous item's thumbnail. RGB_565 uses 2 bytes per pixel instead of 4 for
        // ARGB_8888. Bitmaps are cached in memory and on disk.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultHolder holder = null;
        if (convertView == null) {
            // Passing parent with false takes layout params from the grid without attaching the
            // view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_search, parent, false);
            // The holder exposes title, price, thumbnail and container, which are the only views
            // set below.
            holder = new SearchResultHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultHolder)convertView.getTag();
        }
        
        holder.title.setText(KeywordHighlighter.highlight(keyword, items.get(position).getName()));
        String vprice =items.get(position).getVprice();
        // The currency sign is white and the price yellow. A null vprice is concatenated as the
        // text "null".
        holder.price.setText(Html.fromHtml("<font color='#ffffff'>￥</font><font color='#F3FF7B'>" + vprice + "</font></font><font color='#999999'>"));
        // With RGB_565, a 200 by 150 thumbnail takes 60,000 bytes instead of 120,000. The
        // placeholder shows until the bitmap arrives.
        imageLoader.displayImage(items.get(position).getImg_url(), holder.thumbnail, displayOptions);
        // The listener is rebuilt on every bind, so a recycled cell opens the item now at this
        // position.
        holder.container.setOnClickListener(new SearchItemClickListener(this,position));
        return convertView;
    }

}
