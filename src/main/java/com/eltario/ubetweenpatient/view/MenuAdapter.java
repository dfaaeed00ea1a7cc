/*
 * Adapts an array of menu strings into list rows, with an optional title row first and optional
 * header and cancel rows last. The constructor fixes each row's type in itemTypes: 0 plain, 1
 * title, 2 header, 3 cancel. getView inflates a layout by that type, sets backgrounds on plain
 * rows by position, and writes the text. The title row is disabled so it cannot be clicked.
 */
package com.eltario.ubetweenpatient.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;

import java.util.ArrayList;
import java.util.List;

class MenuAdapter extends BaseAdapter {
	private Context context;
	private List<String> items = new ArrayList<String>();
	private boolean hasTitle = false;
	private int[] itemTypes;
	private int itemCount;
	private boolean hasCancel = false;

	public MenuAdapter(Context context, String title, String[] items, String header,
			String cancel) {
		// items must be non-null, since its length is read here first.
		itemCount = items.length;
		for (int i = 0; i < items.length; i++) {
			this.items.add(items[i]);
		}
		// Three spare slots hold the optional title, header and cancel rows, and unset slots stay
		// 0, the plain type. For example, two items plus all three extras give five rows typed
		// [1,0,0,2,3].
		itemTypes = new int[this.items.size()+3];
		this.context = context;
		
		if (title != null && !title.equals("")) {
			itemTypes[0] = 1;
			hasTitle = true;
			this.items.add(0, title);
		}
		if (header != null && !header.equals("")) {
			// The index is the current size, which is the slot the header takes once it is added.
			itemTypes[this.items.size()] = 2;
			this.items.add(header);
		}
		if (cancel != null && !cancel.equals("")) {
			itemTypes[this.items.size()] = 3;
			hasCancel = true;
			this.items.add(cancel);
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = (String) getItem(position);
		int itemType = itemTypes[position];
		ViewHolder holder;
		// A recycled view is reused only when its tagged type matches, because each type uses a
		// different layout.
		if (convertView==null || ((ViewHolder)convertView.getTag()).type != itemType) {
			holder = new ViewHolder();

			if (itemType == 3) {
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_layout_cancel, null);
				holder.label = (TextView)convertView.findViewById(R.id.popup_text);
				
			} else if (itemType == 0) {
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_layout, null);
				holder.label = (TextView)convertView.findViewById(R.id.popup_text);
				// Backgrounds go by raw position against itemCount. With three items and no title,
				// positions 0, 1 and 2 get top, center and bottom.
				if (itemCount== 1) {
					holder.label.setBackgroundResource(R.drawable.white_btn_n);
				} else if(itemCount >= 2){
					if (position == 0) {
						holder.label.setBackgroundResource(R.drawable.pop_top);
					} else if(position == itemCount -1){
						holder.label.setBackgroundResource(R.drawable.pop_bottom);
					} else{
						holder.label.setBackgroundResource(R.drawable.pop_center);
					}
				}
			} else if (itemType == 1 || itemType == 2) {
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_layout_title, null);
				holder.label = (TextView)convertView.findViewById(R.id.popup_text);
			}
			holder.type = itemType;
			convertView.setTag(holder);	
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		

		holder.label.setText(item);
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the title row, present at position 0, is made unclickable.
		if (position == 0 && hasTitle) {
			return false;
		}
		return super.isEnabled(position);
	}
}
