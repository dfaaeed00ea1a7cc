/*
 * Binds consultation entries to rows that show the title, the comment and the formatted ask date.
 * Row views are reused through a ConsultationViewHolder kept in the view tag. Each row's layout
 * gets a ConsultationClickListener, which reads this adapter's items and context directly to open
 * the detail screen for that entry.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.MyConsultationEntity;
import com.eltario.ubetweenpatient.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class ConsultationAdapter extends BaseAdapter {
	/**
	 * The field is package-visible so ConsultationClickListener can read entries; the two-argument
	 * constructor replaces this empty list with the caller's list.
	 */
	List<MyConsultationEntity> items = new ArrayList<MyConsultationEntity>();
	Context context;
	private LayoutInflater inflater;

	public ConsultationAdapter(List<MyConsultationEntity> items, Context context) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Leaves the empty list in place, so getCount returns 0, and leaves both context and inflater
	 * unset.
	 */
	public ConsultationAdapter() {

	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);

	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultationViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myconsultation_layout, parent, false);
			holder = new ConsultationViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ConsultationViewHolder) convertView.getTag();

		}

		holder.title.setText(items.get(position).getQtitle());
		holder.content.setText(items.get(position).getQcomment());
		// The ask date is kept as a string and turned into display text by
		// DateFormatter.formatTimestamp.
		String consultTime = items.get(position).getQaskdate();
		holder.time.setText(DateFormatter
				.formatTimestamp(consultTime));
		holder.layout.setOnClickListener(new ConsultationClickListener(this, position));

		return convertView;
	}

}
