/*
 * Backs a list of AreaHospital.DataEntity items, one text row per entry showing its Cname, and
 * marks one chosen row with a different background colour. A caller stores the chosen index with
 * setSelectedPosition. The list must then be redrawn before the colour moves, because this adapter
 * never triggers a refresh itself.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.AreaHospital;

import java.util.List;

public class AreaAdapter extends BaseAdapter{
    private Context context;
    private List<AreaHospital.DataEntity> areas;

    /**
     * -1 matches no row index, so until setSelectedPosition is called every row gets the default
     * colour.
     */
    private int selectedPosition = -1;
    public AreaAdapter (Context context,List<AreaHospital.DataEntity> areas){
        this.context=context;
        this.areas=areas;
    }
    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }
    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int i) {
        return areas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       AreaItemHolder holder;
        // A fresh row is inflated and its holder stored as the tag only when no old view is passed
        // in; otherwise the holder is read back from the recycled view.
        if (view==null){
            holder=new AreaItemHolder(this);
            view= LayoutInflater.from(context).inflate(R.layout.item0,null);
            holder.nameText= (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        }else {
            holder= (AreaItemHolder) view.getTag();
        }
        holder.nameText.setText(areas.get(i).getCname().toString());

        // Both branches set a colour because a recycled view may still carry the highlight of
        // another position.
        if (i==selectedPosition){
            view.setBackgroundColor(context.getResources().getColor(R.color.click));
        }else {
            view.setBackgroundColor(context.getResources().getColor(R.color.defult));
        }
        return view;
    }
}
