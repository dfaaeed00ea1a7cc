/*
 * Feeds a grid with the bitmaps in the shared PhotoSelector.selectedPhotos list, followed by an
 * "add" cell while fewer than nine photos are chosen. Cells are inflated once and then reused
 * through an ImageViewHolder stored in the view's tag. refresh and loadAsync start a background
 * thread running a PhotoProgressRunnable built around this adapter.
 */
package com.eltario.ubetweenpatient.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.photo.util.PhotoSelector;

/**
 * Supports showing the grid of pictures that have already been chosen, plus a
 * trailing "add" button image.
 */
@SuppressLint("HandlerLeak")
public class ImageGridAdapter extends BaseAdapter {
	/** Reference to the top-level activity for refreshing display data. */
    final PatientAppointmentsActivity appointmentsActivity;
    /** Handler for messages from other threads. */
    Handler handler = new GridRefreshHandler(this);
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public ImageGridAdapter(PatientAppointmentsActivity appointmentsActivity, Context context) {
        this.appointmentsActivity = appointmentsActivity;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadAsync();
    }

    /**
     * Asynchronously refreshes the view.
     */
    public void loadAsync() {
        // Each call starts a new thread, so overlapping refreshes are not merged.
        new Thread(new PhotoProgressRunnable(this)).start();
    }

    /**
     * For example, 3 photos give 4 cells (three photos and the add cell), while 9 photos give
     * exactly 9 cells and no add cell.
     */
    @Override
    public int getCount() {
        // Account for the "add" button if the selection list isn't already full.
        return PhotoSelector.selectedPhotos.size() == 9 ? 9 : PhotoSelector.selectedPhotos.size() +1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder = null;
        // A null convertView means a fresh cell, which gets a holder; a recycled view reuses the
        // holder from its tag and skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new ImageViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);

            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // The cell just past the last photo is the add cell, and GridItemClickListener checks the
        // same index before opening the photo source dialog.
        if(position == PhotoSelector.selectedPhotos.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(appointmentsActivity.getResources(), R.drawable.icon_addpic_unfocused));
            if(position == 9) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(PhotoSelector.selectedPhotos.get(position).getBitmap());
        }

        return convertView;
    }
}
