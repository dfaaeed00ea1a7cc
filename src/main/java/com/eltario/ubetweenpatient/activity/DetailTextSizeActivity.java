/*
 * Lets the user pick one of three detail text sizes; each option row stores a size code through
 * UserPreferences.setDetailTextSize and then closes the screen.
 */
package com.eltario.ubetweenpatient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.widget.UserPreferences;

/**
 * 	           类作用    控制界面字体大小
 */
public class DetailTextSizeActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout bigLayout;
	private LinearLayout normalLayout;
	private LinearLayout littleLayout;
	
	private TextView titleView;

	private int textSize;
	
	
	/**
	 * 界面创建时初始化信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailtextsize);
		bigLayout = (LinearLayout) findViewById(R.id.ll_size_big);
		normalLayout = (LinearLayout) findViewById(R.id.ll_size_normal);
		littleLayout = (LinearLayout) findViewById(R.id.ll_size_little);
		
		titleView = (TextView) findViewById(R.id.tv_title_bar_title);
		titleView.setText(R.string.text_font);
		initBackButton();
		
		
		bigLayout.setOnClickListener(this);
		normalLayout.setOnClickListener(this);
		littleLayout.setOnClickListener(this);
	}

	/**
	 * 界面响应点击事件
	 */
	@Override
	public void onClick(View v) {

		// Codes used: big is 2, normal is 0 and little is 1, so the stored value does not rise
		// with the size.
		switch (v.getId()) {
		case R.id.ll_size_big:		
			textSize = 2;
			break;
		case R.id.ll_size_normal:
			textSize = 0;
			break;
		case R.id.ll_size_little:
			textSize = 1;
			break;
		}
		// Runs for any click that reaches this listener; only the three rows are registered, and
		// for any other id textSize would keep its previous value, which starts at 0.
		UserPreferences.setDetailTextSize(textSize);
		finish();
	}

}
