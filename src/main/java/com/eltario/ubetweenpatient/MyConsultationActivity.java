/*
 * Lists the user's consultations through ConsultationAdapter over the consultations list;
 * requestConsultations asks for page 0 with 20 per page and the reply/all segment, using the
 * session token, and MyConsultationRequestCallback handles the reply.
 */
package com.eltario.ubetweenpatient;

import android.os.Bundle;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.ConsultationAdapter;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.bean.MyConsultationEntity;
import com.eltario.ubetweenpatient.config.SessionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询
 * 
 *
 */
public class MyConsultationActivity extends BaseActivity {

	@ViewInject(R.id.lv_consultation)
	ListView consultationList;

	ConsultationAdapter adapter;
	/**
	 * Nothing in this class changes it, so the request always asks for the first page.
	 */
	int page = 0;
	String token;
	List<MyConsultationEntity> consultations = new ArrayList<MyConsultationEntity>();

	private void requestConsultations() {
		// With page 0 the URL is CONSULTATION_LIST_URL plus "0/pagesize/20/reply/all/token/" and
		// the token.
		String url = ApiUrls.CONSULTATION_LIST_URL + page + "/pagesize/20/reply/all/token/"
				+ token;

		HttpUtils h = new HttpUtils();
		h.send(HttpMethod.GET, url, new MyConsultationRequestCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_consultation);

		setTitleText("我的咨询");

		// Filled by BaseApplication from UserPreferences.getToken().
		token = SessionData.token;

		this.initBackButton();
		requestConsultations();

		ViewUtils.inject(this);

		adapter = new ConsultationAdapter(consultations,
				this.getApplicationContext());
		consultationList.setAdapter(adapter);
	}
}
