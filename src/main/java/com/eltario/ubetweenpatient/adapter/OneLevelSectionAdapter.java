/*
 * Feeds first-level sections to a list, one text row per section showing its dname, with at most
 * one row highlighted. A caller picks a row through setSelectedPosition and then refreshes the
 * list. getView compares each position to the stored index and paints either the click or the
 * defult color.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.SectionEntity;

import java.util.List;

public class OneLevelSectionAdapter extends BaseAdapter {
	private Context context;
	private List<SectionEntity.OneLevelSection> sections;
	/**
	 * -1 means no row is selected, so every row shows the default color until setSelectedPosition
	 * is called.
	 */
	private int selectedPosition = -1;

	public OneLevelSectionAdapter(Context context,List<SectionEntity.OneLevelSection> sections) {
		this.context = context;
		this.sections = sections;
	}
	
	/**
	 * Only stores the index. Visible rows repaint after the caller calls notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) { 
	     this.selectedPosition = position; 
	    } 

	@Override
	public int getCount() {
		// The list is kept by reference, so caller changes show only after notifyDataSetChanged.
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			holder = new TextViewHolder(this);
			// With a null root, the root layout_* attributes of R.layout.item0 are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.item0,
					null);
			holder.text = (TextView) convertView.findViewById(R.id.name);
			// The holder rides in the view's tag, so recycled rows skip findViewById and the else
			// branch can read it back.
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		// toString is called on getDname, so it must not return null.
		holder.text.setText(sections.get(position).getDname().toString());
		
		// highlight the selected row
		 if (position == selectedPosition) { 
		       // Both branches set a color because a recycled view can still carry the highlight
		       // from another position.
		       convertView.setBackgroundColor(context.getResources().getColor(R.color.click));
		      } else { 
		    	  convertView.setBackgroundColor(context.getResources().getColor(R.color.defult));

		      } 
		return convertView;
	}

}
