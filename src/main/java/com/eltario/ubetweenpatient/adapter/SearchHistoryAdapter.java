/*
 * Shows past search terms, kept in SharedPreferences as one comma-joined string, and narrows them
 * as the user types. loadHistory fills the full list, and filter swaps in a matching subset.
 * getView tags each row's add button with its entry, so the one listener passed in can tell which
 * entry was clicked.
 */
package com.eltario.ubetweenpatient.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.bean.SearchAutoData;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	/**
	 * The full list loaded from preferences; visibleItems either points to it or to a filtered
	 * copy.
	 */
	private ArrayList<SearchAutoData> history;
	private Context context;
	/**
	 * 点击事件监听器
	 */
	private View.OnClickListener addListener;
	private List<SearchAutoData> visibleItems = null;
	/**
	 * Upper bound on filtered matches; zero or less means no limit.
	 */
	private int maxSize = 5;
	private final Object lock = new Object();

	public SearchHistoryAdapter(Context context, int size, View.OnClickListener listener) {
		this.context = context;
		this.maxSize = size;
		addListener = listener;
		loadHistory();
		visibleItems = history;
	}

	public void loadHistory() {
		final String key = "search_history";
		SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		String historyString = sp.getString(key, "");
		// The empty check matters because splitting an empty string yields one empty element,
		// which would show a blank row. "a,b" gives two entries.
		String[] historys = historyString.isEmpty() ? new String[0] : historyString.split(",");
		history = new ArrayList<SearchAutoData>();
		for (int i = 0; i < historys.length; i++) {
			history.add(new SearchAutoData().setContent(historys[i]));
		}
		visibleItems = history;
		notifyDataSetChanged();
	}

	public void filter(CharSequence constraint) {
		if (constraint == null || constraint.length() == 0) {
			synchronized (lock) {
				visibleItems = history;
			}
		} else {
			// Matching ignores case. An entry counts if it, or any space-separated word in it,
			// starts with the typed text, so "co" matches "head cold".
			String prefixString = constraint.toString().toLowerCase();
			int count = history.size();
			ArrayList<SearchAutoData> newAdapterValues = new ArrayList<SearchAutoData>(count);
			SearchAutoData item;
			for (int i = 0; i < count; i++) {
				item = history.get(i);
				String itemData = item.getContent();
				String itemLC = itemData.toLowerCase();
				itemLC.contains(prefixString);
				if (itemLC.startsWith(prefixString)) {
					newAdapterValues.add(new SearchAutoData().setContent(itemData));
				} else {
					final String[] words = itemLC.split(" ");
					for (int a = 0; a < words.length; a++) {
						if (words[a].startsWith(prefixString)) {
							newAdapterValues.add(new SearchAutoData().setContent(itemData));
							// The break keeps an entry from being added once for each matching
							// word.
							break;
						}
					}
				}

				// Checked after every entry, so with maxSize 5 the loop stops right after the
				// fifth match (5 > 4).
				if (maxSize > 0 && newAdapterValues.size() > maxSize - 1) {
					break;
				}
			}
			// The filtered result is a fresh list of copies, so history itself is never changed by
			// filtering.
			visibleItems = newAdapterValues;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		Log.i("cyl", "getCount");
		return visibleItems == null ? 0 : visibleItems.size();
	}

	@Override
	public Object getItem(int index) {
		return visibleItems == null ? 0 : visibleItems.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.auto_seach_list_item, parent, false);
			holder = new SearchHistoryViewHolder(this);
			holder.content = (TextView) convertView.findViewById(R.id.auto_content);
			holder.addButton = (TextView) convertView.findViewById(R.id.auto_add);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}

		final SearchAutoData data = visibleItems.get(position);
		holder.content.setText(data.getContent());
		// The shared listener finds the clicked entry through this tag.
		holder.addButton.setTag(data);
		holder.addButton.setOnClickListener(addListener);
		return convertView;
	}
}
