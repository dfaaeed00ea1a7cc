/*
 * Shows the user's bills in a pull-to-refresh list under a summary header. loadBills asks for one
 * page of 20 entries for the current page and token, and MyBillRequestCallback handles the reply;
 * bills is the list given to BillAdapter. Pulling down clears the rows, returns to page 0 and
 * reloads; pulling up advances the page and loads it. After each pull a handler gets an empty
 * message, 1.5 seconds later for refresh and 0.5 seconds later for load more.
 */
package com.eltario.ubetweenpatient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.BillAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.VideoDeatils;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 * 
 * 
 */
public class MyBillActivity extends BaseActivity implements
		PullToRefreshListener {

	@ViewInject(R.id.xiangguan_tv)
	TextView relatedText;
	
	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout refreshLayout;

	@ViewInject(R.id.bill_listview)
	private ListView billListView;
	
	List<VideoDeatils> bills = new ArrayList<VideoDeatils>();
	BillAdapter billAdapter;
	
	private String url;
	/**
	 * Zero-based page number placed in the URL; onRefresh resets it to 0 and onLoadMore adds 1
	 * before loading.
	 */
	private int page = 0;

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this
				.getApplicationContext());
		// The header is added before setAdapter, which older Android versions require for ListView
		// headers.
		View v = inflater.inflate(R.layout.bill_count_layout, null);
		billListView.addHeaderView(v);
	
		ViewUtils.inject(this);

		billAdapter = new BillAdapter(bills, this.getApplicationContext());
		
		billListView.setAdapter(billAdapter);
		
		refreshLayout.setOnRefreshListener(this);
	}
	
	// 账单列表接口
	private void loadBills() {
		// With page 2 the URL is BILL_LIST_URL plus "2/pagesize/20/paid/1/token/" and the token.
		url = ApiUrls.BILL_LIST_URL + page + "/pagesize/20/paid/1/token/"
				+ UserPreferences.getToken();
		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.GET, url, new MyBillRequestCallback(this));
	
	}

	@SuppressLint("HandlerLeak")
	private void scheduleRefreshDone() {
		Handler handler = new MyBillRefreshFinishHandler(this);
		// Fires 1500 ms later whether or not the request has been answered.
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bill);
		ViewUtils.inject(this);
		initBackButton();

		setTitleText("我的账单");

		initViews();
		loadBills();
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		page = page + 1;
		loadBills();
		// 千万别忘了告诉控件加载完毕了哦！
		Handler handler = new MyBillLoadMoreFinishHandler(this, pullToRefreshLayout);
		handler.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		bills.clear();
		billAdapter.notifyDataSetChanged();
		page = 0;
		loadBills();
		scheduleRefreshDone();
	}

}
