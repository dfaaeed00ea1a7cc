/*
 * Drives an expandable list of RouteType groups, each holding a data2 list of entries. A "名医观点"
 * group expands into one article row per entry, each opening its entry's URL through
 * RouteClickListener. A "名医视频" group expands into a single row showing its first two entries side
 * by side with their prices, wired to FirstRouteClickListener and SecondRouteClickListener. Group
 * headers pick their icons by the same type string, and every image goes through the shared
 * Universal Image Loader instance.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.RouteType;

import java.util.List;

public class RouteExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    List<RouteType> routeTypes;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions43;
    private DisplayImageOptions imageOptions169;
    /**
     * These are the values getChildType returns for the two known group types, and getChildView
     * switches on them to choose layout and holder.
     */
    public final int typePoint = 0;
    public final int typeVideo = 1;

    public RouteExpandableAdapter(List<RouteType> routeTypes, Context context) {
        this.routeTypes = routeTypes;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // imageOptions43 serves article thumbnails and imageOptions169 serves video thumbnails.
        // The two differ only in the placeholder drawable, which shows while loading, for an empty
        // URI and on failure; both cache in memory and on disk and decode as RGB_565.
        imageOptions43 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.noimage43)
                .showImageForEmptyUri(R.drawable.noimage43).showImageOnFail(R.drawable.noimage43)
                .cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).considerExifParams(true).build();
        imageOptions169 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.noimage169)
                .showImageForEmptyUri(R.drawable.noimage169).showImageOnFail(R.drawable.noimage169)
                .cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).considerExifParams(true).build();

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return routeTypes.get(groupPosition).getData2().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // The child layout depends on the group's type; other types fall back to the child position
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        String type = routeTypes.get(groupPosition).getType();
        if (type.equals("名医观点")) {
            childPosition = typePoint;
        } else if (type.equals("名医视频")) {
            childPosition = typeVideo;
        }
        return childPosition;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HomeArticleViewHolder articleHolder = null;
        HomeViewHolder homeViewHolder = null;

        // The type selects both the layout and the holder class, so a convertView passed in for
        // this type is expected to carry that type's holder as its tag.
        int type = getChildType(groupPosition, childPosition);
        switch (type) {
            case typePoint:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mudidi_details_childlayout, parent, false);
                    articleHolder = new HomeArticleViewHolder(convertView);
                    convertView.setTag(articleHolder);
                } else {
                    articleHolder = (HomeArticleViewHolder) convertView.getTag();
                }
                // A recycled row may come from a first child, so the line is set either way.
                articleHolder.line.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
                articleHolder.title.setText(routeTypes.get(groupPosition).getData2().get(childPosition).getTitle());
                articleHolder.abstractText.setText(routeTypes.get(groupPosition).getData2().get(childPosition).getAbstract2());
                imageLoader.displayImage(routeTypes.get(groupPosition).getData2().get(childPosition).getImg_url(), articleHolder.thumbImage, imageOptions43);
                // A listener is built on each bind so it carries this row's current group and
                // child positions.
                articleHolder.mingyiLayout.setOnClickListener(new RouteClickListener(this, groupPosition, childPosition));
                break;
            case typeVideo:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mudidi_details_childlayout1, parent, false);
                    homeViewHolder = new HomeViewHolder(convertView);
                    convertView.setTag(homeViewHolder);
                } else {
                    homeViewHolder = (HomeViewHolder) convertView.getTag();
                }

                // The single video row needs at least two entries in data2, because it reads
                // indexes 0 and 1 whatever childPosition is.
                homeViewHolder.titleFirst01.setText(routeTypes.get(groupPosition).getData2().get(0).getName());
                homeViewHolder.titleFirst02.setText(routeTypes.get(groupPosition).getData2().get(1).getName());

                String vprice = routeTypes.get(groupPosition).getData2().get(0).getVprice();
                // The price sits inside font tags so that the currency sign and the amount are
                // drawn in different colours.
                homeViewHolder.price.setText(Html.fromHtml("<font color='#ffffff'>￥</font><font color='#F3FF7B'>" + vprice + "</font></font><font color='#999999'>"));


                String vprice1 = routeTypes.get(groupPosition).getData2().get(1).getVprice();
                homeViewHolder.price1.setText(Html.fromHtml("<font color='#ffffff'>￥</font><font color='#F3FF7B'>" + vprice1 + "</font></font><font color='#999999'>"));


                imageLoader.displayImage(routeTypes.get(groupPosition).getData2().get(0).getImg_url(), homeViewHolder.thumbFirst01, imageOptions169);
                imageLoader.displayImage(routeTypes.get(groupPosition).getData2().get(1).getImg_url(), homeViewHolder.thumbFirst02, imageOptions169);
                // The two halves get separate listener classes, each built with only this adapter
                // and the group position.
                homeViewHolder.relative.setOnClickListener(new FirstRouteClickListener(this, groupPosition));
                homeViewHolder.relative1.setOnClickListener(new SecondRouteClickListener(this, groupPosition));
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String name = routeTypes.get(groupPosition).getType();
        // Only "名医观点" groups expand into one row per entry; any other type gets exactly one row.
        // For example, a video group with 5 entries still shows 1 row holding entries 0 and 1.
        return name.equals("名医观点") ? routeTypes.get(groupPosition).getData2().size() : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return routeTypes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return routeTypes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TypeViewHolder typeViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params declared on the root of the group
            // layout are not applied.
            convertView = inflater.inflate(R.layout.home_details_grouplayout, null);
            typeViewHolder = new TypeViewHolder(convertView);
            convertView.setTag(typeViewHolder);
        } else {
            typeViewHolder = (TypeViewHolder) convertView.getTag();
        }
        // Any type other than "名医观点" gets the video icons, which matches how getChildrenCount
        // treats non-article groups.
        if (routeTypes.get(groupPosition).getType().equals("名医观点")) {
            typeViewHolder.icon1.setImageResource(R.drawable.home_groud_guandian);
            typeViewHolder.icon2.setImageResource(R.drawable.home_point);
        } else {
            typeViewHolder.icon1.setImageResource(R.drawable.home_groud_shipin);
            typeViewHolder.icon2.setImageResource(R.drawable.home_video);
        }
        typeViewHolder.type.setText(routeTypes.get(groupPosition).getType());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when routeTypes changes, so they are not reported
        // as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled instead by the click listeners set on the
        // row layouts in getChildView.
        return false;
    }



}
