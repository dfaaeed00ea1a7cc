/*
 * Shows one consultation's evaluation: attitude and effect star bars plus a comment. onCreate
 * takes the record id, title, both scores, the comment and a reply date from the intent and the
 * token from UserPreferences, then initViews picks the mode from the scores. When both scores
 * equal "0", the bars and the comment become editable and a submit button wired to
 * EvaluateSubmitListener appears; any other pair, e.g. "4" and "0", is displayed as already given.
 * submitEvaluation builds its request URL from these fields.
 */
package com.eltario.ubetweenpatient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.widget.UserPreferences;

public class EvaluateActivity extends BaseActivity  {

	@ViewInject(R.id.et_zixun)
	TextView consultView;
	
	@ViewInject(R.id.ratingbar_attitude)
	RatingBar attitudeRating;
	@ViewInject(R.id.ratingbar_xiaoguo)
	RatingBar effectRating;
	@ViewInject(R.id.et_liuyan)
	EditText commentEdit;
	@ViewInject(R.id.next_one)
	TextView submitButton;
	Context context;

	private String idString;
	private String token;
	private String title;
	/**
	 * submitEvaluation sends whatever these two fields hold when it runs, placed into the URL as
	 * they are.
	 */
	String attitudeScore;
	String effectScore;
	String comment;
	String replyDate;
	private HttpUtils httpUtils = new HttpUtils();

	private void initViews() {
	
		consultView.setText(title);

		// 已评价过的情况
		if(!"0".equals(attitudeScore) || !"0".equals(effectScore)) {
			// Scores must be numeric strings such as "4" or "3.5" for parseFloat.
			float attitude = Float.parseFloat(attitudeScore);
			attitudeRating.setRating(attitude);
			float xiaoguo = Float.parseFloat(effectScore);
			effectRating.setRating(xiaoguo);
			commentEdit.setText(comment);
		} else {
			
			//未评价过,可以提交评价
			attitudeRating.setStepSize(1);
			attitudeRating.setIsIndicator(false);
			effectRating.setStepSize(1);
			effectRating.setIsIndicator(false);
			commentEdit.setEnabled(true);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new EvaluateSubmitListener(this));
		}
	}

	final void submitEvaluation() {
		// Builds path segments, e.g. id 7, scores 4 and 5, comment "good" give
		// "id/7/cent/4/cent2/5/memo/good/token/...". The comment is encoded as one segment.
		String submitUrl = ApiUrls.EVALUATE_URL + "id/" + idString + "/cent/"
				+ attitudeScore + "/cent2/" + effectScore + "/memo/" + Uri.encode(comment)
				+ "/token/" + token;

		// The GET runs asynchronously: this method returns at once and EvaluateRequestCallback
		// gets the reply.
		new HttpUtils().send(HttpMethod.GET, submitUrl, new EvaluateRequestCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		setTitleText("评价医生");

		ViewUtils.inject(this);

		initBackButton();
		context = this;
		Intent intent = getIntent();
		idString = intent.getStringExtra("idString");
		token = UserPreferences.getToken();

		title = intent.getStringExtra("title");
		attitudeScore = intent.getStringExtra("cent");
		effectScore = intent.getStringExtra("cent2");
		comment = intent.getStringExtra("comment");
		replyDate = intent.getStringExtra("qreplydate");

		initViews();
	}
	

}
