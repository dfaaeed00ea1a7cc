/*
 * Shows search results for the keyword passed in the launching Intent, grouped in an expandable
 * list. onCreate injects views, reads the "keyword" extra, binds GroupedSearchResultAdapter over
 * dataList and searches if online. requestSearch sends one unpaged GET with the keyword appended
 * to SEARCH_URL, handled by SearchShowCallback, which receives this activity. The cancel button
 * reruns the search with the edited text.
 */
package com.eltario.ubetweenpatient;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.GroupedSearchResultAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.OneData;
import com.eltario.ubetweenpatient.utils.EditTextUtil;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示搜索结果
 */

public class SearchShowActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener{
	@ViewInject(R.id.et_search)
	private ClearEditText searchEdit;
	@ViewInject(R.id.sear_expandable)
	ExpandableListView expandableList;
	@ViewInject(R.id.button_cancel)
	private TextView cancelButton;
	private Bundle intentExtras;
	private String keyword;
	@ViewInject(R.id.no_result_layout)
	RelativeLayout noResultLayout;
	@ViewInject(R.id.no_network_reuslt)
	TextView  noNetworkText;
	GroupedSearchResultAdapter adapter;
	/**
	 * Shared by every adapter this screen builds; onClick clears it before each new search.
	 */
	List<OneData> dataList = new ArrayList<OneData>();
	
	private void searchWithNetworkCheck(String key){
		if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
			requestSearch(key);
		} else{
			noResultLayout.setVisibility(View.VISIBLE);
			noNetworkText.setText(R.string.no_network_reminder);
		}
	}
	
	private void requestSearch(String key) {
		HttpUtils httpUtils = new HttpUtils();
		// String.valueOf turns a null key into the text null; keyword abc gives SEARCH_URL +
		// "abc".
		String url = ApiUrls.SEARCH_URL + String.valueOf(key);
		httpUtils.send(HttpMethod.GET,url,new SearchShowCallback(SearchShowActivity.this));
		
	}

	
	private void initViews() {
		EditTextUtil.setAlphanumericFilter(searchEdit);
		EditTextUtil.setMaxLength(searchEdit, 12);
		// Dividers and the group indicator are removed so groups draw without the default
		// separators and arrows.
		expandableList.setChildDivider(null);
		expandableList.setDivider(null);
		searchEdit.setText(keyword+"");
		adapter = new GroupedSearchResultAdapter(getApplicationContext(),dataList, keyword);
		expandableList.setAdapter(adapter);
		expandableList.setGroupIndicator(null);
		cancelButton.setOnClickListener(this);	
		searchEdit.addTextChangedListener(SearchShowActivity.this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_show);
		initBackButton();
		ViewUtils.inject(SearchShowActivity.this);
		intentExtras = getIntent().getExtras();
		// getExtras must not be null here; a missing keyword extra yields null.
		keyword = intentExtras.getString("keyword");
		initViews();
		searchWithNetworkCheck(keyword);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onClick(View v) {
		keyword = searchEdit.getText().toString();	
		// The adapter is rebuilt before the network and empty checks because the keyword is fixed
		// at construction; it reuses the same dataList.
		adapter = new GroupedSearchResultAdapter(getApplicationContext(),dataList, keyword);
		expandableList.setAdapter(adapter);
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			if (!TextUtils.isEmpty(keyword)) {
				expandableList.setVisibility(View.VISIBLE);
				noResultLayout.setVisibility(View.GONE);
				// Cleared before the request so only the new results are shown;
				// notifyDataSetChanged then shows the empty list until the callback delivers data.
				dataList.clear();
				requestSearch(keyword);
				adapter.notifyDataSetChanged();
			} else {
				expandableList.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.VISIBLE);
				noNetworkText.setText(R.string.no_search_guanjianzi);
			}
		} else{
			expandableList.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noNetworkText.setText(R.string.no_network_reminder);
		}
		
	}

	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs the box's text filter after every edit.
		EditTextUtil.filterText(searchEdit);
	}
}
