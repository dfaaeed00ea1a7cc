/*
 * Feeds the country list: each row shows a CountryItem's name and value, and its catalog header
 * appears only on the first row of that catalog. A section is the first character of a catalog, so
 * both section lookup and header choice assume that rows of one catalog sit together, as sorting
 * gives.
 */
package com.eltario.ubetweenpatient.oversearegister;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

import java.util.List;

/**
 * 国家列表适配器
 */

public class CountryAdapter extends BaseAdapter implements SectionIndexer{

	private Context context;
	
	private List<CountryItem> countries = null;
	
	public CountryAdapter(Context context, List<CountryItem> countries) {
		this.context = context;
		// The caller's list is kept by reference, not copied.
		this.countries = countries;
	}
	
	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return countries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取catalog首次出现位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Scans from the top for the first catalog whose uppercased first character equals the
		// section and returns -1 when none does; getView calls this for every row.
		for(int i = 0; i < getCount(); i++) {
			String sortStr = countries.get(i).getCatalog();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if(firstChar == section) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public int getSectionForPosition(int position) {
		return countries.get(position).getCatalog().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		CountryItem country = countries.get(position);
		// Rows are inflated once and their views cached in a ViewHolder tag for reuse.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.oversea_register_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.title_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		/**取得该项分类的首字符*/
		int section = getSectionForPosition(position);
		
		// With catalogs 常用, 常用, A, A, B, position 3 has section 'A', whose first position is 2, so
		// its header is hidden.
		if(position == getPositionForSection(section)){
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(country.getCatalog());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		
		viewHolder.titleView.setText(this.countries.get(position).getName());
		viewHolder.valueView.setText(this.countries.get(position).getValue());
		return convertView;
	}
}
