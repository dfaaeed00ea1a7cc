/*
 * Shows a paged list of search results for one category and keyword, both taken from the launching
 * Intent's extras "tname" and "keyword". onCreate injects views, reads the extras, builds the
 * header and the adapter over resultsList, then searches if online. requestByType picks the
 * category's URL and callback, each callback receiving this activity, and asks for page pageIndex
 * of 20 results. The cancel button reruns the search with the edited keyword from page 0,
 * pull-to-refresh reloads page 0, and load-more fetches the next page.
 */
package com.eltario.ubetweenpatient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.SearchResultAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.TwoData;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.EditTextUtil;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 *细化搜索
 */
public class SearchMoreActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener,PullToRefreshListener{
	@ViewInject(R.id.et_search)
	private ClearEditText searchEdit;
	@ViewInject(R.id.sear_more_expandable)
	private ListView resultListView;
	@ViewInject(R.id.button_cancel)
	private TextView cancelButton;
	private Bundle intentExtras;
	private String keyword;
	SearchResultAdapter resultAdapter;
	List<TwoData> resultsList = new ArrayList<TwoData>();
	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout refreshLayout;
	@ViewInject(R.id.type)
	TextView typeText;
	@ViewInject(R.id.tubiao1)
	ImageView iconImage;
	@ViewInject(R.id.xiangguan_tv)
	TextView relatedText;
	@ViewInject(R.id.no_result_layout)
	RelativeLayout noResultLayout;
	@ViewInject(R.id.no_network_reuslt)
	TextView noNetworkText;
	@ViewInject(R.id.search_header_layout)
	RelativeLayout searchHeaderLayout;
	/**
	 * Public and static, so it holds the category of the latest request from any instance;
	 * requestByType overwrites it on every call, and it is empty until then.
	 */
	public static String searchType = "";
	private int pageIndex = 0;
	private String requestUrl;
	
	private void searchIfOnline() {
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			requestByType();
		} else{
			searchHeaderLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noNetworkText.setText(R.string.no_network_reminder);
		}
		
	}
	@SuppressLint("InflateParams")
	private void initViews() {
		EditTextUtil.setAlphanumericFilter(searchEdit);
		EditTextUtil.setMaxLength(searchEdit, 12);
		// Concatenating with an empty string shows a missing keyword as the text null instead of
		// throwing.
		searchEdit.setText(keyword + "");
		// Inflated without a parent and added before setAdapter, which older ListView versions
		// require for header views.
		View header = LayoutInflater
				.from(getApplicationContext())
				.inflate(R.layout.search_details_grouplayout1, null);
		resultListView.addHeaderView(header);
		// Injecting again after addHeaderView lets fields whose ids live in the header bind, since
		// ListView's view lookup also searches its headers.
		ViewUtils.inject(SearchMoreActivity.this);
		resultAdapter = new SearchResultAdapter(resultsList,
				getApplicationContext(), keyword);
		resultListView.setAdapter(resultAdapter);
		cancelButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(SearchMoreActivity.this);
		searchEdit.addTextChangedListener(SearchMoreActivity.this);
	}
	
	private void requestByType() {
		HttpUtils httpUtils = new HttpUtils();
		// The extras must carry "tname": switching on a null String throws NullPointerException.
		searchType = intentExtras.getString("tname");
		switch (searchType) {
		case "观点":
			// For page 0 and keyword abc the URL is SEARCH_VIEWPOINT_URL +
			// "0/pagesize/20/keyword/abc"; the other cases differ only in base URL and callback.
			requestUrl = ApiUrls.SEARCH_VIEWPOINT_URL + String.valueOf(pageIndex)
			+ "/pagesize/20/keyword/" + String.valueOf(keyword);
			httpUtils.send(HttpMethod.GET,requestUrl,new SearchViewpointCallback(SearchMoreActivity.this));
			break;
		case "名医":
			requestUrl = ApiUrls.SEARCH_DOCTOR_URL + String.valueOf(pageIndex)
			+ "/pagesize/20/keyword/" + String.valueOf(keyword);
			httpUtils.send(HttpMethod.GET,requestUrl,new SearchDoctorCallback(SearchMoreActivity.this));
			
			break;
		case "医院":
			requestUrl = ApiUrls.SEARCH_HOSPITAL_URL + String.valueOf(pageIndex)
			+ "/pagesize/20/keyword/" + String.valueOf(keyword);
			httpUtils.send(HttpMethod.GET,requestUrl,new SearchHospitalCallback(SearchMoreActivity.this));
			break;
			
		case "科室":
			requestUrl = ApiUrls.SEARCH_DEPARTMENT_URL + String.valueOf(pageIndex)
			+ "/pagesize/20/keyword/" + String.valueOf(keyword);
			httpUtils.send(HttpMethod.GET,requestUrl,new SearchDepartmentCallback(SearchMoreActivity.this));
			break;

		// An unknown category sends nothing, so the list keeps its current contents.
		default:
			break;
		}
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_more);
		initBackButton();
		ViewUtils.inject(SearchMoreActivity.this);
		// getExtras returns null when the Intent has no extras, so this screen must be started
		// with them.
		intentExtras = getIntent().getExtras();
		keyword = intentExtras.getString("keyword");
		initViews();
		searchIfOnline();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@SuppressLint("HandlerLeak")
	private void delayRefreshDone() {
		// 延迟通知控件刷新完毕
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	public void onClick(View v) {
		// Only cancelButton has this listener, so the view is not inspected; the keyword is
		// re-read from the box.
		keyword = searchEdit.getText().toString();	
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			if (!TextUtils.isEmpty(keyword)) {
				searchHeaderLayout.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.VISIBLE);
				noResultLayout.setVisibility(View.GONE);
				resultsList.clear();
				pageIndex = 0;
				// A new adapter is built because the keyword is fixed at construction; it shares
				// the cleared resultsList, and results arrive later through the callback.
				resultAdapter = new SearchResultAdapter(resultsList,
						getApplicationContext(), keyword);
				resultListView.setAdapter(resultAdapter);
				requestByType();
				resultAdapter.notifyDataSetChanged();
			} else {
				searchHeaderLayout.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.VISIBLE);
				noNetworkText.setText(R.string.no_search_guanjianzi);
			}
		} else{
			searchHeaderLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noNetworkText.setText(R.string.no_network_reminder);
		}
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// There is no network check here: the page advances and the request for the selected
		// category is sent even when offline.
		pageIndex += 1;
	    requestByType();
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件加载完毕了哦！
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 500);

	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// Refresh keeps the current keyword and category and reloads from page 0 after emptying
		// the list.
		resultsList.clear();
		resultAdapter.notifyDataSetChanged();
		pageIndex = 0;
		requestByType();
		delayRefreshDone();	

	}

	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs the box's text filter after every edit.
		EditTextUtil.filterText(searchEdit);
		
	}
}
