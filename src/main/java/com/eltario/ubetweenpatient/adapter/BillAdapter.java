/*
 * Shows purchased-video bill records in a list, one row per VideoDeatils entry, with trade number,
 * subject, fee, formatted creation time and payment status. Row views are reused: a BillViewHolder
 * is kept in each view's tag, so views are looked up only when a row is first inflated. Each bind
 * gives the row's container a new BillClickListener that carries the current position. The
 * constructor also sets display options for the shared ImageLoader: one placeholder drawable for
 * loading, an empty URI and failure, memory and disk caching, RGB_565 decoding and sampled
 * scaling.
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
import com.eltario.ubetweenpatient.bean.VideoDeatils;
import com.eltario.ubetweenpatient.utils.DateFormatter;

import java.util.List;

public class BillAdapter extends BaseAdapter {
    private Context context;
    private List<VideoDeatils> bills;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    /**
     * The list is stored by reference, not copied, so the count and rows always reflect the
     * caller's list as it is now.
     */
    public BillAdapter(List<VideoDeatils> bills, Context context) {
        this.bills = bills;
        this.context = context;
        inflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.noimage169)
                .showImageForEmptyUri(R.drawable.noimage169)

                .showImageOnFail(R.drawable.noimage169)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        // A new view is inflated only when the list has no recycled view to give, and the holder
        // is then saved as its tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_mybill, parent, false);
            holder = new BillViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        VideoDeatils entity = bills.get(position);
        holder.tradeNo.setText("流水账号：" + entity.getTrade_no());
        holder.subject.setText("视频名称：" + entity.getSubject());
        holder.fee.setText("视频价格：" + entity.getFee() + "元");
        holder.createtime.setText("创建时间：" + DateFormatter.formatTimestamp(entity.getCreatetime()));
        // The paid text is written only for the exact string "1", and equals is called on the
        // status, so the status must not be null.
        if (entity.getPaystatus().equals("1")) {
            holder.payStatus.setText("支付状态：已经支付");
        }

        // A new listener is made on each bind because a recycled view can show a different
        // position than it did before.
        holder.itemBill.setOnClickListener(new BillClickListener(this, position));
        return convertView;
    }

}
