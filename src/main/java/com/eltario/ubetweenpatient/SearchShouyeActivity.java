/*
 * Main search entry: a keyword box plus a recent-search list stored in SharedPreferences
 * "search_history" as one comma-joined string, newest first. initViews adds the footer holding the
 * clear-history control, binds SearchHistoryAdapter and hides the history views when nothing is
 * stored. The cancel button saves the trimmed text to history, reloads the adapter and opens
 * SearchShowActivity with the keyword. Tapping a history row opens the same screen with that row's
 * text without saving. Typing passes the text to the adapter's filter.
 */
package com.eltario.ubetweenpatient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.SearchHistoryAdapter;
import com.eltario.ubetweenpatient.bean.SearchAutoData;
import com.eltario.ubetweenpatient.utils.EditTextUtil;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 首页搜索：关键词输入与搜索历史
 */
public class SearchShouyeActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
	@ViewInject(R.id.et_search)
	private ClearEditText searchEdit;
	@ViewInject(R.id.button_cancel)
	private TextView cancelButton;
	private String keyword;
	@ViewInject(R.id.search_newsmid_relative)
	private RelativeLayout searchNewsRelative;
	/**
	 * Looked up with findViewById rather than injected because it sits in the list footer; it can
	 * be found only after addFooterView, as ListView also searches its footers.
	 */
	private LinearLayout clearHistoryLayout;
	@ViewInject(R.id.auto_listview)
	private ListView autoListView;
	private SearchHistoryAdapter autoAdapter;
	SharedPreferences historyPrefs;
	@ViewInject(R.id.search_fenlei_layout)
	private RelativeLayout fenleiLayout;
	@ViewInject(R.id.near_recond)
	private RelativeLayout nearRecordLayout;

	private void initViews() {
		EditTextUtil.setAlphanumericFilter(searchEdit);
		EditTextUtil.setMaxLength(searchEdit, 12);
		autoAdapter = new SearchHistoryAdapter(getApplicationContext(), -1, this);
		autoListView.addFooterView(getLayoutInflater().inflate(
				R.layout.search_clear_footer, autoListView, false));
		clearHistoryLayout = (LinearLayout) findViewById(R.id.clear_history);
		historyPrefs = getSharedPreferences("search_history",
				Context.MODE_PRIVATE);
		// The stored value looks like "b,a,": entries newest first, each followed by a comma.
		String history = historyPrefs.getString("search_history", "");
		// With no history, the list, its heading and the clear control are hidden, and the
		// category layout is shown instead.
		if (history == null || history.equals("")) {
			clearHistoryLayout.setVisibility(View.GONE);
			autoListView.setVisibility(View.GONE);
			nearRecordLayout.setVisibility(View.GONE);
			fenleiLayout.setVisibility(View.VISIBLE);
		}
		autoListView.setAdapter(autoAdapter);
		searchNewsRelative.setOnClickListener(this);
		clearHistoryLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		autoListView.setOnItemClickListener(this);
		searchEdit.addTextChangedListener(SearchShouyeActivity.this);

	}

	/**
	 * 保存历史记录
	 */
	private void saveSearchHistory() {
		String text = searchEdit.getText().toString().trim();
		// Blank or whitespace-only input is never stored.
		if (text.length() >= 1) {
			historyPrefs = getSharedPreferences("search_history",
					Context.MODE_PRIVATE);
			String[] data = historyPrefs.getString("search_history", "").split(
					",");
			ArrayList<String> histories = new ArrayList<String>(
					Arrays.asList(data));
			if (histories.size() > 0) {
				// Removes the first equal entry so a repeated search moves to the front instead of
				// appearing twice: with "b,a," and text a, the list becomes a, b and is saved as
				// "a,b,". The list has no size limit.
				for (int i = 0; i < histories.size(); i++) {
					if (text.equals(histories.get(i))) {
						histories.remove(i);
						break;
					}
				}
				histories.add(0, text);
			}
			if (histories.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < histories.size(); i++) {
					sb.append(histories.get(i) + ",");
				}
				historyPrefs.edit()
						.putString("search_history", sb.toString()).commit();
			} else {
				historyPrefs
						.edit()
						.putString("search_history", text + ",").commit();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsmid_search);
		ViewUtils.inject(SearchShouyeActivity.this);
		initBackButton();
		initViews();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// TextWatcher calls this after onTextChanged for the same edit, so the clear control ends
		// up visible even though onTextChanged hides it.
		clearHistoryLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.button_cancel:
			// History is saved before the empty check; saveSearchHistory itself skips blank text.
			saveSearchHistory();
			autoAdapter.loadHistory();
			keyword = searchEdit.getText().toString();
			if (!TextUtils.isEmpty(keyword)) {
				intent = new Intent(getApplicationContext(),
						SearchShowActivity.class);
			    Bundle bundle = new Bundle();
			    bundle.putString("keyword", keyword);
			    intent.putExtras(bundle);
			    startActivity(intent);
			    overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			    // History views are shown so the list is in place when the user returns from the
			    // results screen.
			    clearHistoryLayout.setVisibility(View.VISIBLE);
				autoListView.setVisibility(View.VISIBLE);
				nearRecordLayout.setVisibility(View.VISIBLE);
				fenleiLayout.setVisibility(View.GONE);
			} else {
				ToastUtil.showToast("搜索条件不能为空");
			}
			break;
		case R.id.clear_history:
			keyword = "";
			historyPrefs = getSharedPreferences("search_history",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = historyPrefs.edit();
			// Putting null removes the key, so later reads get the empty default and the next
			// initViews treats history as empty.
			editor.putString("search_history", null);
			editor.commit();
			clearHistoryLayout.setVisibility(View.GONE);
			autoListView.setVisibility(View.GONE);
			nearRecordLayout.setVisibility(View.GONE);
			fenleiLayout.setVisibility(View.VISIBLE);
			autoAdapter.notifyDataSetChanged();
			
			break;
		// The clicked view's tag must be a SearchAutoData, or the cast throws ClassCastException.
		case R.id.auto_add:
			// 填入: the history row's text goes into the search box
			searchEdit.setText(((SearchAutoData) v.getTag()).getContent());
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// The tapped row's text fills the box and is searched at once; unlike the cancel button,
		// this path does not write history.
		SearchAutoData autoData = (SearchAutoData) autoAdapter
				.getItem(position);
		searchEdit.setText(autoData.getContent());
		keyword = autoData.getContent();
		if (!TextUtils.isEmpty(keyword)) {
			intent = new Intent(getApplicationContext(),
					SearchShowActivity.class);
		    Bundle bundle = new Bundle();
		    bundle.putString("keyword", keyword);
		    intent.putExtras(bundle);
		    startActivity(intent);
		    overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		    clearHistoryLayout.setVisibility(View.VISIBLE);
			autoListView.setVisibility(View.VISIBLE);
			nearRecordLayout.setVisibility(View.VISIBLE);
			fenleiLayout.setVisibility(View.GONE);
		} else {
			ToastUtil.showToast("搜索条件不能为空");
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each edit filters the box, hides the clear control until afterTextChanged runs, and
		// passes the text to the adapter's filter.
		EditTextUtil.filterText(searchEdit);
		clearHistoryLayout.setVisibility(View.GONE);
		autoAdapter.filter(s);		
	}
}
