/*
 * Binds a list of YuyueDeatils to rows of item_yuyue_layout, showing each entry's disease, name
 * and doctor name. Rows are recycled through a holder kept in the view's tag, and each bind
 * attaches a fresh AppointmentClickListener for that position.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.YuyueDeatils;

import java.util.List;

public class AppointmentAdapter extends BaseAdapter {

	List<YuyueDeatils> items;
	Context context;
	private LayoutInflater inflater;

	public AppointmentAdapter(List<YuyueDeatils> items, Context context) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointmentHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_yuyue_layout, parent, false);
			holder = new AppointmentHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AppointmentHolder) convertView.getTag();
		}
		// The separator is hidden only on the first row, so dividers sit between rows and never
		// above the top one.
		if (position == 0) {
			holder.separator.setVisibility(View.GONE);
		} else {
			holder.separator.setVisibility(View.VISIBLE);
		}
		holder.disease.setText(items.get(position).getAdisease());
		holder.name.setText(items.get(position).getAname());
		holder.doctorName.setText(items.get(position).getDoctor_name());

		// A new listener is built on every bind so that a recycled row points at its current
		// position, not the one it was first created for.
		holder.appointmentClick.setOnClickListener(new AppointmentClickListener(this, position));

		return convertView;
	}

}
