/*
 * Feeds second-level sections to a list, one black text row per section's dname. The inflater is
 * fetched once in the constructor and reused. getView inflates a row only when no recycled view is
 * offered, and caches its TextView in a SectionHolder stored as the view's tag.
 */
package com.eltario.ubetweenpatient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.SectionEntity.OneLevelSection;

import java.util.List;

/**
 * 
 * 科室适配器
 */
@SuppressLint("InflateParams")
public class TwoLevelSectionAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	private List<OneLevelSection.TwoLevelSection> sections;

	/**
	 * The list of second-level sections is kept by reference. Changes by the caller show only
	 * after notifyDataSetChanged.
	 */
	public TwoLevelSectionAdapter(Context context,
			List<OneLevelSection.TwoLevelSection> sections) {
		this.context = context;
		this.sections = sections;
		// Fetching the inflater through getSystemService gives the same kind of inflater
		// LayoutInflater.from returns.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, and BaseAdapter reports hasStableIds as false by default, so
		// ids are not kept across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionHolder holder;
		if (convertView == null) {
			// A null parent means root layout_* attributes in R.layout.item are ignored. The
			// class-level SuppressLint silences that lint warning.
			convertView = inflater.inflate(R.layout.item, null);
			holder = new SectionHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			// The else branch casts the tag back to SectionHolder, so every row this adapter
			// recycles must have been built here.
			convertView.setTag(holder);
		} else {
			holder = (SectionHolder) convertView.getTag();
		}

		// getDname() must not return null, or toString() throws. Black is reapplied on every bind
		// so recycled rows match.
		holder.name.setText(sections.get(position).getDname().toString());
		holder.name.setTextColor(Color.BLACK);
		return convertView;
	}

}
