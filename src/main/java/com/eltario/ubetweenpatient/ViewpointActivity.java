/*
 * Channel screen that shows viewpoint channels as ViewPager pages under a TabPageIndicator.
 * onCreate registers a network receiver, reads the cached channel JSON and calls loadData.
 * loadData requests the channels, or parses the cache when offline, or shows the no-network view.
 * Parsed channels are appended to channels, and message 1 is sent to ViewpointLoadHandler to
 * refresh the UI. ViewpointRequestCallback and ViewpointNetworkReceiver share this state through
 * package-visible fields.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.ViewChannel;
import com.eltario.ubetweenpatient.bean.ViewChannel.Channel;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ViewpointActivity extends FragmentActivity {

	/**
	 * These flags are static, so every instance shares them for the life of the process and
	 * onCreate does not reset them.
	 */
	static boolean isLoading = false;
	FragmentPagerAdapter pagerAdapter;
	static boolean hasNetwork = true;
	static boolean networkConnected = true;
	@ViewInject(R.id.pager)
	ViewPager viewPager;
	@ViewInject(R.id.indicator)
	TabPageIndicator indicator;
	private HttpUtils httpUtils = new HttpUtils();
	private String cachedJson; // 缓存数据
	List<Channel> channels = new ArrayList<Channel>();
	/**
	 * ViewpointLoadHandler receives the refresh message that parseChannels sends.
	 */
	Handler handler = new ViewpointLoadHandler(this);

	@ViewInject(R.id.no_result_layout_com)
	RelativeLayout noResultLayout;
	@ViewInject(R.id.no_network_reuslt_com)
	private TextView noNetworkText;

	private ViewpointNetworkReceiver connectionReceiver;
	private IntentFilter intentFilter;

	/**
	 * Appends rather than replaces, so parsing twice without clearing channels duplicates the
	 * tabs' data.
	 */
	private void parseChannels(String json) {
		ViewChannel viewChannel = JSONObject.parseObject(json,
				ViewChannel.class);
		channels.addAll(viewChannel.getData());
		// 刷新ui
		handler.sendEmptyMessage(1);
	}

	private void loadData() {
		// Order: live request first, then a non-empty cache, then the no-network view, which also
		// clears networkConnected.
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			requestChannels();
		} else if (cachedJson != null && !"".equals(cachedJson)) {
			// 无网络时使用缓存数据
			parseChannels(cachedJson);
		} else {
			networkConnected = false;
			noResultLayout.setVisibility(View.VISIBLE);
			noNetworkText.setText(R.string.no_network_reminder);
		}
	}

	final void requestChannels() {
		String url = ApiUrls.VIEWPOINT_CHANNELS;
		// 设置缓存过期时间为10秒，超过过期时间后重新连接
		httpUtils.configCurrentHttpCacheExpiry(10000);
		httpUtils.send(HttpMethod.GET, url, new ViewpointRequestCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_viewpoint);

		// 设置监听，监听网络
		intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// ACTION_USER_PRESENT also fires the receiver when the device is unlocked, not only on
		// connectivity changes.
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		connectionReceiver = new ViewpointNetworkReceiver(this);
		registerReceiver(connectionReceiver, intentFilter);

		// Injection must come before loadData, which may touch noResultLayout and noNetworkText.
		ViewUtils.inject(this);
		// A null or empty value under this key leaves no offline fallback in loadData.
		cachedJson = BaseApplication.getCacheManager().getAsString(
				"json_videopoint_banner");
		loadData();
	}

	// 注销网络状态监听器
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; unregistering a receiver that isn't registered
		// throws IllegalArgumentException, so the two calls must stay matched.
		unregisterReceiver(connectionReceiver);
	}

	/**
	 * Bound through xUtils click injection, set up by ViewUtils.inject in onCreate.
	 */
	@OnClick({ R.id.back, R.id.ivTitleBtnRigh })
	public void searchBtn(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.ivTitleBtnRigh:
			// 视屏搜索
			Intent intent = new Intent(getApplicationContext(),
					SearchShouyeActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
