/*
 * Lists the signed-in user's appointments in a pull-to-refresh list, ten per page. onCreate
 * injects the annotated views, reads the token and loads page 0. Pulling down clears the list,
 * resets pageNumber to 0 and reloads. Pulling up increments the page and loads the next one.
 * Results arrive through AppointmentsListCallback. The refresh and load-more indicators are closed
 * by delayed handler messages after fixed times, not when a response arrives.
 */
package com.eltario.ubetweenpatient.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.adapter.AppointmentAdapter;
import com.eltario.ubetweenpatient.bean.YuyueDeatils;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;
import com.eltario.ubetweenpatient.pullableview.PullToRefreshListener;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class PatientAppointmentsListActivity extends BaseActivity implements
		PullToRefreshListener {
	/**
	 * Filled by ViewUtils.inject in onCreate; this must run before initViews uses these fields.
	 */
	@ViewInject(value = R.id.appointment_listview)
	private ListView appointmentListView;
	@ViewInject(R.id.yuyue_nums)
	TextView appointmentCountView;
	/**
	 * The adapter is given this same list, so it is cleared and refilled in place and never
	 * replaced.
	 */
	List<YuyueDeatils> appointments = new ArrayList<YuyueDeatils>();
	AppointmentAdapter adapter;
	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout refreshLayout;
	private Context context;
	/**
	 * The first load sends pageno 0; each load-more raises it by one first, so the pages go 1, 2
	 * and so on.
	 */
	private int pageNumber = 0;
	private String token;
	private HttpUtils httpUtils = new HttpUtils();

	/**
	 * 初始化视图
	 * Initialization view
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		// The header is added before setAdapter is called on the list.
		appointmentListView.addHeaderView(LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.yuyue_tongji, null));
		ViewUtils.inject(this);
		adapter = new AppointmentAdapter(appointments, getApplicationContext());
		appointmentListView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(this);
	}

	/**
	 * 获取预约信息
	 * Get reservation information
	 */
	private void loadAppointments() {
		RequestParams requestParams = new RequestParams();
		BodyParamsEntity bodyParamsEntity = new BodyParamsEntity();
		bodyParamsEntity.addParameter("token", token);
		// The page size is fixed at 10 and sent as a string, like pageno.
		bodyParamsEntity.addParameter("pagesize", "10");
		bodyParamsEntity.addParameter("pageno", pageNumber + "");
		requestParams.setBodyEntity(bodyParamsEntity);
		// A network type of -1 counts as offline; the request is skipped and a toast is shown.
		if (-1 == NetworkUtils
				.getNetworkType(context)) {
			ToastUtil.showToast(R.string.net_err);
		} else {
			RequestManager.getInstance().getAppointmentList(httpUtils,
					requestParams, new AppointmentsListCallback(this));
		}

	}

	/**
	 * 延时结束下拉刷新
	 * Finish the pull-down refresh after a delay
	 */
	@SuppressLint("HandlerLeak")
	private void finishRefreshDelayed() {
		// Closes the refresh indicator 1500 ms later, whether or not the response has arrived.
		new RefreshFinishHandler(this).sendEmptyMessageDelayed(0, 1500);
	}

	private void requestWithNetworkCheck() {
		if (NetworkUtils
				.isNetworkAvailable(getApplicationContext())) {
			// The page grows only when the network check passes; for example, going from page 0,
			// this call requests pageno 1.
			pageNumber++;
			loadAppointments();
		} else {
			ToastUtil.showToast(R.string.no_network_reminder);
		}
	}

	/**
	 * 上拉加载方法
	 * Pull up loading method
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		requestWithNetworkCheck();
		// Closes the load-more indicator after 500 ms, even when the network check failed.
		new LoadMoreFinishHandler(this, pullToRefreshLayout)
				.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Cleared and redrawn before the reload, so old rows do not stay visible while page 0
		// loads.
		appointments.clear();
		adapter.notifyDataSetChanged();
		pageNumber = 0;
		loadAppointments();
		finishRefreshDelayed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment);
		ViewUtils.inject(this);
		context = this;
		// Read before loadAppointments, which sends it as the "token" parameter.
		token = UserPreferences.getToken();

		initBackButton();
		// 初始化视图
		initViews();
		// 标题
		setTitleText(getString(R.string.button_mine_my_appointment));
		// 请求数据
		loadAppointments();
	}

}
