/*
 * Builds the home tab: an expandable list of route groups under a header view. The data comes from
 * the home-page endpoint, or from the string cached under "json_homepage" when the device is
 * offline or the request fails. onCreateView reads that cache and calls inFirstComing, which
 * either requests fresh data through initData or parses the cache through JsonAddToList. Both
 * paths append into list, refresh adapter and expand every group. Pull-to-refresh clears list and
 * runs the same choice again, and a connectivity receiver registered in onCreate and unregistered
 * in onDestroy reloads once when the network returns after being lost.
 */
package com.eltario.ubetweenpatient.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.eltario.ubetweenpatient.BaseApplication;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.RecommendActivity;
import com.eltario.ubetweenpatient.SearchShouyeActivity;
import com.eltario.ubetweenpatient.VedioActivity;
import com.eltario.ubetweenpatient.ViewpointActivity;
import com.eltario.ubetweenpatient.adapter.RouteExpandableAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.DetailsBean;
import com.eltario.ubetweenpatient.bean.RouteType;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements
		PullToRefreshListener {

	@ViewInject(R.id.one)
	private LinearLayout one;
	@ViewInject(R.id.two)
	private LinearLayout two;
	@ViewInject(R.id.three)
	private LinearLayout three;
	@ViewInject(R.id.four)
	private LinearLayout four;
	@ViewInject(R.id.search_linear)
	private LinearLayout search_linear;
	@ViewInject(R.id.no_network_tv)
	private TextView no_network_tv;
	/**
	 * Cached home-page JSON read in onCreateView; null or empty means nothing is cached, and then
	 * an offline start only shows a toast.
	 */
	private String jsonString;
	private IntentFilter intentFilter;
	private ConnectionChangeReceiver connectionChangeReceiver;
	/**
	 * Static, so shared by every instance of this fragment; it stays true until a disconnected
	 * broadcast arrives, which keeps the receiver from reloading over the first load started by
	 * inFirstComing.
	 */
	static boolean isfirst = true;
	/**
	 * Static; becomes true once the receiver has reloaded after a reconnect, so repeated connected
	 * broadcasts, including ACTION_USER_PRESENT, do not reload again until the next disconnect
	 * resets it.
	 */
	static boolean isNet = false;
	RouteExpandableAdapter adapter;
	// 下拉刷新布局
	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout pullToRefreshLayout;
	@ViewInject(R.id.home_listview)
	ExpandableListView home_listview;
	/**
	 * Backing list shared with adapter by reference; every loading path appends into it, so
	 * callers clear it first to avoid duplicated groups.
	 */
	List<RouteType> list = new ArrayList<RouteType>();

	@OnClick({ R.id.one, R.id.two, R.id.three, R.id.four, R.id.search_linear })
	public void homePagerClick(View view) {
		switch (view.getId()) {
		case R.id.one:
			Intent intent = new Intent(getActivity(), ViewpointActivity.class);
			startActivity(intent);
			break;

		case R.id.two:
			Intent vedio = new Intent(getActivity(), VedioActivity.class);
			startActivity(vedio);
			break;
		case R.id.three:
			Intent recommendIntent = new Intent(getActivity(),
					RecommendActivity.class);
			startActivity(recommendIntent);
			break;
		case R.id.four:
			ToastUtil.showToast("名医有约");
			// Drops every entry of the application cache, including the "json_homepage" copy, so
			// an offline start afterwards only shows the no-network toast.
			BaseApplication.getCacheManager().clear();
			break;
		case R.id.search_linear:
			Intent search_intent = new Intent(getActivity(),
					SearchShouyeActivity.class);
			startActivity(search_intent);
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CONNECTIVITY_ACTION reports network changes; ACTION_USER_PRESENT also reaches the
		// receiver on unlock and goes through the same checks, so it only triggers a reload if it
		// finds a connection after a loss.
		intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		connectionChangeReceiver = new ConnectionChangeReceiver(this);

		// 开启网络变化广播接收器 注册监听
		getActivity().registerReceiver(connectionChangeReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_homepage, container,false);

		ViewUtils.inject(this, root);
		// 视图可能重建，先把集合清空
		list.clear();
		initView(root);
		// 先去取缓存
		jsonString = BaseApplication.getCacheManager().getAsString(
				"json_homepage");
		// 第一次进来的逻辑
		inFirstComing();

		return root;
	}

	/**
	 * 初始化view
	 * 
	 * @param view
	 */
	private void initView(View view) {
		// The header is added before setAdapter, which older platform versions require for list
		// headers.
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.home_header_layout, null);
		home_listview.addHeaderView(headerView);
		ViewUtils.inject(this, view);
		// Dividers and the group indicator are removed, so groups and children show only the
		// adapter's own views.
		home_listview.setChildDivider(null);
		home_listview.setDivider(null);
		home_listview.setVerticalScrollBarEnabled(false);
		pullToRefreshLayout.setOnRefreshListener(this);
		adapter = new RouteExpandableAdapter(list, getActivity());
		home_listview.setAdapter(adapter);
		home_listview.setGroupIndicator(null);

	}

	/**
	 * 第一次进来的逻辑
	 */
	final void inFirstComing() {
		// When online the network is always used, even if a cache exists; the cache is read here
		// only when offline.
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
	 * 网络请求
	 */
	final void initData() {

		new HttpUtils()
				.send(HttpMethod.GET, ApiUrls.HOME_PAGE_URL,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException e,
									String s) {
								ToastUtil.showToast(R.string.net_err);
								// 请求失败时显示缓存
								String cache = BaseApplication.getCacheManager()
										.getAsString("json_homepage");
								// On failure the cache is parsed into list without clearing it
								// first; with a null or empty cache the list stays unchanged.
								if (cache != null && !"".equals(cache)) {
									JsonAddToList(cache);
								}
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> response) {
								String s = response.result;
								
								DetailsBean detailsBean = JSONObject
										.parseObject(s,
												DetailsBean.class);
								// A null or empty data array is neither cached nor added, so an
								// empty reply never overwrites a previous good cache.
								if (detailsBean.getData() != null
										&& detailsBean.getData().size() != 0) {
									// 请求成功后要保存缓存
									BaseApplication.getCacheManager()
											.put("json_homepage", s);
									list.addAll(detailsBean.getData());
									
								}
								adapter.notifyDataSetChanged();
								// Expanding every group after each load keeps all children
								// visible; with no groups the loop does nothing.
								for (int i = 0; i < adapter.getGroupCount(); i++) {
									home_listview.expandGroup(i);
								}
								
							}
						});

	}

	/**
	 * 把数据放入集合并刷新适配器
	 * 
	 * @param jsonString
	 */
	private void JsonAddToList(String jsonString) {
		// Same steps as the success path but without writing the cache, since the string came from
		// it.
		DetailsBean detailsBean = JSONObject.parseObject(
				jsonString, DetailsBean.class);
		if (detailsBean.getData() != null
				&& detailsBean.getData().size() != 0) {
			list.addAll(detailsBean.getData());
		}
		adapter.notifyDataSetChanged();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			home_listview.expandGroup(i);
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullLayout) {
		onRefreshOk();

	}

	/**
	 * 下拉刷新
	 */

	private void onRefreshOk() {
		// The Handler uses the calling thread's looper. After 1.5 s it clears list, reruns
		// inFirstComing and ends the refresh animation at once, without waiting for the network
		// reply, which fills list when it arrives.
		new Handler() {
			public void handleMessage(android.os.Message msg) {
				list.clear();
				// 全部数据清空再进行初始化
				inFirstComing();
				pullToRefreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
				adapter.notifyDataSetChanged();
			}
		}.sendEmptyMessageDelayed(0, 1500);
	}

	/**
	 * 网络广播接收器
	 */
	private class ConnectionChangeReceiver extends BroadcastReceiver {
		final HomePageFragment fragment;

		ConnectionChangeReceiver(HomePageFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The device counts as offline only when neither mobile nor Wi-Fi is connected; a null
			// NetworkInfo counts as not connected.
			if ((mobNetInfo == null || !mobNetInfo.isConnected())
					&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {

				isNet = false;
				isfirst = false;
			} else {
				// 网络断开后又恢复时重新加载数据
				if (!isfirst && !isNet) {
					// Trace: start online, isfirst is true, so no reload; lose the network and
					// both flags become false; regain it and this branch clears list, reloads and
					// sets isNet to true; later connected broadcasts skip until the next loss.
					fragment.list.clear();
					fragment.adapter.notifyDataSetChanged();
					fragment.initData();
					isNet = true;
				}
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the same activity used in onCreate, matching the single registration
		// made there.
		getActivity().unregisterReceiver(connectionChangeReceiver);
	}
}
