/*
 * Lists videos in a pull-to-refresh grid, fetching 20 per page from VIDEO_LIST_URL. When offline
 * at start or on refresh, it falls back to JSON cached under "json_video", which parseVideoJson
 * adds to videoList. Refresh clears the list and reloads page 0. Load-more increments pageIndex
 * only when online, so an offline pull shows a toast without skipping a page. A connectivity
 * receiver registered on the application in onCreate is unregistered in onDestroy, and responses
 * go to VedioCallback with this activity.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.VideoAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.VideoBean;
import com.eltario.ubetweenpatient.bean.VideoDeatils;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VedioActivity extends BaseActivity implements
		PullToRefreshListener {

	@ViewInject(R.id.shipin_gridview)
	private GridView gridView;

	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout refreshLayout;

	// 如果获取数据为空
	@ViewInject(R.id.no_result_layout_com)
	RelativeLayout noResultLayout;

	// 失败后提示的语句
	@ViewInject(R.id.no_network_reuslt_com)
	private TextView noNetworkText;

	private String requestUrl;

	static boolean isLoading = false;

	static boolean hasNetwork = true;

	int pageIndex = 0;

	// 全部视频数据项
	List<VideoDeatils> videoList = new ArrayList<VideoDeatils>();

	VideoAdapter adapter;

	/**
	 * Read once in onCreate; every offline refresh parses this same string again.
	 */
	private String cachedJson;

	private VedioNetworkReceiver networkReceiver;
	private IntentFilter filter;

	/**
	 * 解析视频Json
	 */
	private void parseVideoJson(String json) {
		// Results are appended to videoList rather than replacing it, so a caller that wants a
		// fresh list must clear it first, as onRefresh does.
		VideoBean videoBean = JSONObject.parseObject(json, VideoBean.class);
		videoList.addAll(videoBean.getData().getData2());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载视频
	 */
	private void loadVideos() {
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			requestVideoPage();
		} else {
			// A null or empty cache leaves the grid empty and shows the no-network panel instead.
			if (cachedJson != null && !"".equals(cachedJson)) {
				parseVideoJson(cachedJson);
			} else {
				noResultLayout.setVisibility(View.VISIBLE);
				noNetworkText.setText(R.string.no_network_reminder);
			}
		}
	}

	/**
	 * 带网络连接判断，没有网络时弹出Toast
	 */
	private void loadVideosWithToast() {
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			// The page advances only when a request is actually sent, so failed offline pulls do
			// not skip pages.
			pageIndex++;
			requestVideoPage();
		} else {
			ToastUtil.showToast(R.string.no_network_reminder);
		}
	}

	/**
	 * 初始化Adapter
	 */
	private void initAdapter() {
		adapter = new VideoAdapter(videoList, getApplicationContext());
		gridView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(this);
	}

	/**
	 * 向服务器请求视频数据
	 */
	final void requestVideoPage() {
		// Example: pageIndex 2 requests VIDEO_LIST_URL followed by "2/pagesize/20".
		requestUrl = ApiUrls.VIDEO_LIST_URL + pageIndex + "/pagesize/20";
		new HttpUtils().send(HttpMethod.GET, requestUrl,
				new VedioCallback(this));
	}

	/**
	 * 刷新延时操作，调用VedioHandler
	 */
	private void finishRefreshDelayed() {
		new VedioRefreshFinishHandler(this).sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vedio);
		initBackButton();

		//注册网络状态监听广播
		filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//监听网络切换
        filter.addAction(Intent.ACTION_USER_PRESENT);
		networkReceiver = new VedioNetworkReceiver(this);
		// Registered on the application object, so onDestroy has to unregister through the
		// application context as well, not through the activity.
		getApplication().registerReceiver(networkReceiver, filter);
		
		setTitleText("名医视频");
		ViewUtils.inject(this);
		initAdapter();
		// Must be read before loadVideos, so the first load can use the cache when offline.
		cachedJson = BaseApplication.getCacheManager().getAsString("json_video");
		loadVideos();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消广播注册
		getApplicationContext().unregisterReceiver(networkReceiver);
	}
	
	/**
	 * 上拉加载视频
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		loadVideosWithToast();
		// Posted 500 ms later with the triggering layout, whether or not the request has answered.
		new VedioLoadMoreFinishHandler(this, pullToRefreshLayout)
				.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * 下拉刷新视频
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		videoList.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 0;
		loadVideos();
		finishRefreshDelayed();
	}

}
