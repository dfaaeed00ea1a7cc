/*
 * Shows one appointment's details. onCreate injects the annotated views, reads the stored token
 * and the "idString" extra, and sends a details request carrying both through RequestManager, with
 * AppointmentDetailsCallback given this activity for the response. initViews then adds a header
 * view to the list and attaches YuyueListAdapter over imageList and logList. With no network, only
 * a toast is shown and no request is sent.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.adapter.YuyueListAdapter;
import com.eltario.ubetweenpatient.bean.ImageData;
import com.eltario.ubetweenpatient.bean.LogData;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约详情界面
 */
public class PatientAppointmentDetailsActivity extends BaseActivity {

	@ViewInject(R.id.mingzi)
	TextView nameText;

	@ViewInject(R.id.jibing)
	TextView diseaseText;

	@ViewInject(R.id.doctor_name)
	TextView doctorNameText;

	@ViewInject(R.id.tv_result)
	TextView resultText;

	@ViewInject(R.id.details_bing)
	TextView detailsText;

	@ViewInject(R.id.yuyue_img_listview)
	private ListView imageListView;

	/**
	 * Both lists are handed to YuyueListAdapter when initViews builds it.
	 */
	List<ImageData> imageList = new ArrayList<>();
	List<LogData> logList = new ArrayList<>();

	YuyueListAdapter adapter;

	private String appointmentId;
	private String token;

	/**
	 * One HttpUtils instance per activity, passed to RequestManager for the request.
	 */
	private HttpUtils httpUtils = new HttpUtils();

	private Context context;

	private void initViews(){
		// Inflated with no parent and added before setAdapter; the header holds the basic
		// appointment fields shown above the list rows.
		View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.info_basic_message, null);
		imageListView.addHeaderView(headerView);
		ViewUtils.inject(PatientAppointmentDetailsActivity.this);
		adapter = new YuyueListAdapter(imageList, logList, getApplicationContext());
		imageListView.setAdapter(adapter);
	}

	private void loadDetails() {
		RequestParams params = new RequestParams();
		BodyParamsEntity bodyParamsEntity = new BodyParamsEntity();
		// appointmentId is null when the launching intent has no "idString" extra.
		bodyParamsEntity.addParameter("token", token);
		bodyParamsEntity.addParameter("id", appointmentId);
		params.setBodyEntity(bodyParamsEntity);

		// -1 from getNetworkType means no connection. In that case only a toast is shown and
		// no request is sent.
		if (-1 == NetworkUtils.getNetworkType(context)) {
			ToastUtil.showToast(R.string.net_err);
		} else {
			RequestManager.getInstance().getAppointmentDetail(httpUtils, params, new AppointmentDetailsCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_details);
		ViewUtils.inject(this);
		// Must be set before loadDetails, which passes it to NetworkUtils.
		context = PatientAppointmentDetailsActivity.this;
		token = UserPreferences.getToken();
		initBackButton();
		// The id is read before loadDetails and the request is sent before initViews builds the
		// adapter.
		appointmentId = getIntent().getStringExtra("idString");
		loadDetails();
		initViews();
		setTitleText(getString(R.string.appointments_details));
	}

}
