/*
 * Shows two lists in one ListView: every ImageData entry first as an image row, then every LogData
 * entry as a status row with its formatted date. A position is mapped to a list by comparing it
 * with the image count. The same split drives getItem, getItemViewType and getView, so neither
 * list may change between getCount and the binds that follow.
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
import com.eltario.ubetweenpatient.bean.ImageData;
import com.eltario.ubetweenpatient.bean.LogData;
import com.eltario.ubetweenpatient.utils.DateFormatter;

import java.util.List;

public class YuyueListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageData> imageDatas;
    private List<LogData> logDatas;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public YuyueListAdapter(List<ImageData> imageDatas,List<LogData> logDatas,Context context){
        this.imageDatas = imageDatas;
        this.logDatas = logDatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater = LayoutInflater.from(context);
        // Image rows show the placeholder while loading, for an empty URI and on failure, and
        // images are cached in memory and on disk and decoded as RGB_565.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.noimage169)
                .showImageForEmptyUri(R.drawable.noimage169).showImageOnFail(R.drawable.noimage169).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .considerExifParams(true).build();
    }
    @Override
    public int getCount() {
        System.out.println(imageDatas.size()+logDatas.size());
        return imageDatas.size()+logDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // With 3 images and 2 logs, positions 0 to 2 return imageDatas.get(0) to get(2), and
        // positions 3 and 4 return logDatas.get(0) and get(1).
        return i > imageDatas.size()-1?logDatas.get(i-imageDatas.size()):imageDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    // Images come first (type 0), followed by the log entries (type 1)
    @Override
    public int getItemViewType(int position){
        // With an empty image list, size()-1 is -1, so every position counts as a log row.
        return position > imageDatas.size()-1?1:0;
    }
    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView pass getView only recycled views of the same type, and
        // the tag casts below depend on that.
        return 2;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        YuyueImgHolder imgHolder = null;
        YuyueLogHolder logHolder = null;
        int type = getItemViewType(i);

        if(view == null){
            switch (type){
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.item_yuyue_img,viewGroup,false);
                    imgHolder = new YuyueImgHolder(view);
                    view.setTag(imgHolder);
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.item_yuyue_log,viewGroup,false);
                    logHolder = new YuyueLogHolder(view);
                    view.setTag(logHolder);
                    break;
            }

        }else {
            switch (type){
                case 0:
                    imgHolder = (YuyueImgHolder) view.getTag();
                    break;
                case 1:
                    logHolder = (YuyueLogHolder) view.getTag();
                    break;
            }
        }



        switch (type){
            case 0:
                ImageData imageData = imageDatas.get(i);
                imageLoader.displayImage(imageData.getImgurl(),imgHolder.image,options);

                break;
            case 1:
                LogData  logData= logDatas.get(i-imageDatas.size());
                // Only the first log entry, at position imageDatas.size(), shows the result
                // layout; every other log row hides it, which also clears the layout on a recycled
                // row.
                if((i-imageDatas.size())==0){
                    logHolder.resultLayout.setVisibility(View.VISIBLE);
                }else {
                    logHolder.resultLayout.setVisibility(View.GONE);
                }
                // Status text and memo are joined by a full-width colon, and the log's date value
                // is passed to DateFormatter.formatTimestamp for display.
                logHolder.status.setText(logData.getLstatus_text()+"："+logData.getLmemo());
                logHolder.date.setText(DateFormatter.formatTimestamp(logData.getLdate()));

                break;
        }

        return view;
    }
}
