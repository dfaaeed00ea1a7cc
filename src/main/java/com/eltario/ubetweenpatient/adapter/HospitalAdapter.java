/*
 * Binds a list of Hospital objects to a list view, one row per hospital showing its title in black
 * text. A row layout is inflated only when no recycled view is passed in, and the HospitalHolder
 * stored in the row's tag keeps its name TextView, so recycled rows skip the view lookup.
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
import com.eltario.ubetweenpatient.bean.Hospital;

import java.util.List;

/**
 * 
 * 医院适配器
 */
@SuppressLint("InflateParams")
public class HospitalAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	/**
	 * Kept by reference, so the count, the items and the row text always read the caller's current
	 * list.
	 */
	private List<Hospital> hospitals;

	public HospitalAdapter(Context context, List<Hospital> hospitals) {
		this.context = context;
		this.hospitals = hospitals;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		return hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes if items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item, null);
			holder = new HospitalHolder();
			holder.name = (TextView)convertView.findViewById(R.id.name);
			// Storing the holder in the tag is what lets the else branch below recover it when
			// this row comes back as convertView.
			convertView.setTag(holder);
		} else{
			holder = (HospitalHolder)convertView.getTag();
		}
		
		holder.name.setText(hospitals.get(position).getTitle().toString());
		holder.name.setTextColor(Color.BLACK);
		return convertView;
	}

}
