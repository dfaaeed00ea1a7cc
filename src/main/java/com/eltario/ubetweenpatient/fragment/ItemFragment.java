/*
 * Shows one category's viewpoint list, paged 20 items at a time, for the catid passed in the
 * fragment's arguments. onCreateView resets the list and page, reads the cached first page under
 * catid+"json_videopoint" and calls inFirstComing, which loads page 0 from the network or falls
 * back to that cache when offline. Pull-up increments page and appends the next page to list;
 * pull-down clears list, resets page to 0 and reloads. Timed handlers end both refresh animations
 * independently of the requests.
 */
package com.eltario.ubetweenpatient.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.BaseApplication;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.adapter.ViewPointAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.ViewPointBean;
import com.eltario.ubetweenpatient.bean.ViewPointDeatils;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 观点的fragment
 */
public class ItemFragment extends Fragment implements OnScrollListener,
		PullToRefreshListener {

	/**
	 * Backing list shared with adapter by reference; pages are appended in the order their replies
	 * arrive.
	 */
	List<ViewPointDeatils> list = new ArrayList<ViewPointDeatils>();
	@ViewInject(R.id.guandian_listview)
	private ListView listview;
	// 下拉刷新布局
	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout pullToRefreshLayout;
	ViewPointAdapter adapter;
	/**
	 * Zero-based page index sent in the URL; only page 0 is ever cached.
	 */
	private int page = 0;
	private String jsonString;
	private String guandianMoreUrl;
	private Bundle mBundle;
	String catid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater
				.inflate(R.layout.fragment_item, container, false);
		ViewUtils.inject(this, root);
		// 获取上一个fragment中的catid
		mBundle = this.getArguments();
		// Requires arguments that contain "catid"; both the cache key and the request URL are
		// built from it.
		catid = mBundle.getString("catid");
		initView();
		// 先把集合清空
		list.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		// 先去取缓存
		jsonString = BaseApplication.getCacheManager().getAsString(
				catid+"json_videopoint");
		// 第一次进来的逻辑
		inFirstComing();
		return root;
	}

	/**
	 * 解析json并放到对象中
	 */
	private void JsonAddToList(String jsonString) {
		ViewPointBean viewPointBean = JSONObject.parseObject(jsonString,
				ViewPointBean.class);
		// The offline path appends the cached first page; unlike the network path it never writes
		// the cache.
		list.addAll(viewPointBean.getData().getData2());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 第一次进来的逻辑
	 */
	private void inFirstComing() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// 走网络请求
			initData();
		} else {
			if (jsonString != null && !"".equals(jsonString)) {
				// 缓存有就不用得提示了
				JsonAddToList(jsonString);

			} else {
				ToastUtil.showToast(R.string.no_network_reminder);
			}

		}
	}

	/**
	 * 上拉加载逻辑
	 */
	private void inLoadMore() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// The page advances before the request so initData builds the next page's URL;
			// onFailure steps it back.
			page++;
			// 走网络请求
			initData();
		} else {
			ToastUtil.showToast(R.string.no_network_reminder);

		}
	}

	/**
	 * 网络请求
	 */
	private void initData() {
		// Example: catid "7" and page 2 give VIEWPOINT_LIST_URL + "7/pageno/2/pagesize/20".
		guandianMoreUrl = ApiUrls.VIEWPOINT_LIST_URL + String.valueOf(catid) + "/pageno/"
				+ String.valueOf(page) + "/pagesize/20";
		new HttpUtils().send(HttpMethod.GET, guandianMoreUrl,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException e, String s) {
						ToastUtil.showToast(R.string.net_err);
						// 加载更多失败时页码退回，下次重新请求这一页
						if (page > 0) {
							// A retry after a failed load-more asks for the same page again; page
							// 0 is never decremented, so the index stays non-negative.
							page--;
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String s = response.result;
						ViewPointBean viewPointBean = JSONObject.parseObject(
								s, ViewPointBean.class);
						// 请求成功后要保存缓存，只存第一页
						if (page == 0) {
							// Only page 0 is stored, so the offline fallback always shows the
							// first page of this catid.
							BaseApplication.getCacheManager().put(
									catid+"json_videopoint", s);
						}
						list.addAll(viewPointBean.getData().getData2());
						adapter.notifyDataSetChanged();
					}
				});

	}

	/**
	 * 初始化view
	 */
	private void initView() {
		adapter = new ViewPointAdapter(list, getActivity());
		listview.setAdapter(adapter);
		listview.setOnScrollListener(this);
		pullToRefreshLayout.setOnRefreshListener(this);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滑动到顶部
		if (firstVisibleItem == 0) {
			// Reaching the top or bottom is only logged; loading more is driven by the pull
			// layout, not by scrolling.
			Log.e("log", "滑到顶部");
		}
		// 滑动到底部
		if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
			Log.e("log", "滑到底部");
		}

	}

	@Override
	@SuppressLint("HandlerLeak")
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// catid is read again from the bundle kept in onCreateView before each load.
		catid = mBundle.getString("catid");
		inLoadMore();
		// Ends the pull-up animation after 500 ms, whether or not the page has arrived.
		new Handler() {
			public void handleMessage(android.os.Message msg) {
				pullToRefreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
				adapter.notifyDataSetChanged();
			}
		}.sendEmptyMessageDelayed(0, 500);

	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// Clearing the list and resetting page before inFirstComing makes the reload start from
		// page 0 with an empty list.
		list.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		catid = mBundle.getString("catid");
		// 全部数据清空再进行初始化
		inFirstComing();
		onRefreshOk();
	}

	/**
	 * 下拉刷新
	 */
	@SuppressLint("HandlerLeak")
	private void onRefreshOk() {
		// Ends the pull-down animation after 1.5 s; the reload itself finishes in its own
		// callback.
		new Handler() {
			public void handleMessage(android.os.Message msg) {

				pullToRefreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
				adapter.notifyDataSetChanged();
			}
		}.sendEmptyMessageDelayed(0, 1500);
	}

}
