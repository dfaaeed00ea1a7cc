/*
 * Shows paged video search results for a keyword taken from the launching intent's extras, in a
 * grid backed by dataList through a VideoSearchResultAdapter. onCreate reads the keyword, wires
 * the views, then either requests page 0 or swaps the list for a no-network panel. Every request
 * is built by requestVideos from the shared pageIndex and keyword fields. Refresh clears dataList
 * and resets pageIndex to 0, load-more increments it, and the cancel button re-reads the keyword
 * and restarts at page 0 with a new adapter. Responses go to SearchVideoCallback together with
 * this activity.
 */
package com.eltario.ubetweenpatient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.VideoSearchResultAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.TwoData;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.EditTextUtil;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoActivity extends BaseActivity implements
		PullToRefreshListener, View.OnClickListener, TextWatcher {
	@ViewInject(R.id.et_search)
	private ClearEditText searchEdit;

	@ViewInject(R.id.shipin_gridview)
	private GridView gridView;

	@ViewInject(R.id.button_cancel)
	private TextView cancelButton;

	/**
	 * Replaced in onClick on every new search, because the keyword is fixed when the adapter is
	 * built; every instance wraps the same dataList object.
	 */
	VideoSearchResultAdapter adapter;

	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout refreshLayout;

	@ViewInject(R.id.tub1)
	ImageView thumbImage;

	@ViewInject(R.id.type_mc)
	TextView typeView;

	@ViewInject(R.id.xiangguan_tv)
	TextView relatedView;

	private String requestUrl;

	@ViewInject(R.id.no_result_layout)
	RelativeLayout noResultLayout;

	@ViewInject(R.id.no_network_reuslt)
	TextView noNetworkText;

	@ViewInject(R.id.re_title)
	RelativeLayout titleLayout;

	// 全部视频数据项
	List<TwoData> dataList = new ArrayList<TwoData>();

	/**
	 * Zero-based page number placed in the request path next to a fixed page size of 20; refresh
	 * and a new search reset it to 0, and load-more increments it.
	 */
	private int pageIndex = 0;

	private Bundle extras;

	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_video);
		initBackButton();
		// Injection needs the layout from setContentView to find the annotated views, and must
		// come before setupViews, which uses them.
		ViewUtils.inject(this);
		extras = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so the launching code must
		// always supply a bundle or this line throws.
		keyword = extras.getString("keyword");
		setupViews();
		searchIfOnline();
	}

	/**
	 * When offline, no request is sent: the title bar and the refresh list are hidden and the
	 * no-result panel shows the no-network message.
	 */
	private void searchIfOnline() {
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			requestVideos();
		} else {
			// 去掉导航栏
			titleLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noNetworkText.setText(R.string.no_network_reminder);

		}
	}

	private void setupViews() {
		EditTextUtil.setAlphanumericFilter(searchEdit);
		EditTextUtil.setMaxLength(searchEdit, 12);
		// 显示搜索内容
		searchEdit.setText(keyword + "");

		adapter = new VideoSearchResultAdapter(dataList, getApplicationContext(),
				keyword);
		gridView.setAdapter(adapter);

		cancelButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		// The watcher is added after setText, so showing the initial keyword does not trigger
		// onTextChanged.
		searchEdit.addTextChangedListener(this);
	}

	private void requestVideos() {
		// Example: page 1 with keyword abc appends "1/pagesize/20/keyword/abc" to
		// SEARCH_VIDEO_URL.
		requestUrl = ApiUrls.SEARCH_VIDEO_URL + pageIndex + "/pagesize/20/keyword/" + keyword
				+ "";
		new HttpUtils().send(HttpMethod.GET, requestUrl,
				new SearchVideoCallback(this));
	}

	@SuppressLint("HandlerLeak")
	private void finishRefreshDelayed() {
		// Posts an empty message to a handler holding this activity after 1500 ms, whether or not
		// the request has answered by then.
		new SearchVideoRefreshFinishHandler(this).sendEmptyMessageDelayed(0, 1500);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Increments before the URL is built, so the first load-more after page 0 asks for page 1.
		pageIndex++;
		requestVideos();
		// Posted 500 ms later with the layout that raised the event, independent of when the
		// request completes.
		new SearchVideoLoadMoreFinishHandler(this, pullToRefreshLayout)
				.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// The grid is emptied and notified at once, before page 0 is fetched again.
		dataList.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 0;
		requestVideos();
		finishRefreshDelayed();
	}

	@Override
	public void onClick(View v) {
		// The cancel button starts a new search: the edit box's current text becomes the keyword
		// used by every later request.
		keyword = searchEdit.getText().toString();
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			// An empty keyword sends no request; the no-result panel shows the empty-keyword
			// message.
			if (!TextUtils.isEmpty(keyword)) {
				titleLayout.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.VISIBLE);
				noResultLayout.setVisibility(View.GONE);
				dataList.clear();
				pageIndex = 0;
				// A fresh adapter is built because the keyword is passed to its constructor; it
				// still wraps dataList.
				adapter = new VideoSearchResultAdapter(dataList,
						getApplicationContext(), keyword);
				gridView.setAdapter(adapter);
				requestVideos();
				adapter.notifyDataSetChanged();
			} else {
				titleLayout.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.VISIBLE);
				noNetworkText.setText(R.string.no_search_guanjianzi);
			}

		} else {
			// 去掉导航栏
			titleLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noNetworkText.setText(R.string.no_network_reminder);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// EditTextUtil.filterText runs on every edit of the search box.
		EditTextUtil.filterText(searchEdit);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
