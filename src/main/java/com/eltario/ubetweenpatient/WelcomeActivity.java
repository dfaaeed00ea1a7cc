/*
 * First-run guide: four full-screen images in a ViewPager with a row of indicator dots, and a
 * start button that appears only on the last page. onCreate injects views and fills guideImages
 * before initViews builds one page and one dot per image. The start button stores First=false in
 * SharedConfig's preferences, opens MainActivity with a slide transition and finishes this screen.
 */
package com.eltario.ubetweenpatient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.adapter.ViewPagerAdapter;
import com.eltario.ubetweenpatient.utils.ActivityHelper;
import com.eltario.ubetweenpatient.utils.SharedConfig;

import java.util.ArrayList;

/**
 * 引导页面
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	@ViewInject(R.id.viewpage)
	private ViewPager viewPager; // 滑动引导图片
	private ArrayList<View> pageViews; // 页面数据集合
	private PagerAdapter pagerAdapter; // 滑动页面适配器
	@ViewInject(R.id.indicator)
	private LinearLayout indicatorLayout; // 滑动引导条
	@ViewInject(R.id.start_Button)
	private Button startButton; // 进入主页按钮
	private int[] guideImages; // 引导页面图片
	private ImageView[] indicatorViews = null; // 引导页按钮
	private Context context;

	// 初始化
	private void initViews() {
		startButton.setOnClickListener(this);
		// 滑动页面初始化
		pageViews = new ArrayList<View>();
		// Sized from guideImages, so pages, dots and the last-page index all follow the number of
		// images.
		indicatorViews = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++) {
			// 滑动页面
			ImageView imgView = new ImageView(context);
			imgView.setBackgroundResource(guideImages[i]);
			pageViews.add(imgView);
			// 引导图标
			indicatorViews[i] = new ImageView(context);
			// Every dot starts with the default drawable; dot 0 then gets the current one because
			// page 0 shows first.
			indicatorViews[i].setBackgroundResource(R.drawable.indicators_default);
			if (i == 0) {
				indicatorViews[i].setBackgroundResource(R.drawable.indicators_now);
			}
			indicatorLayout.addView(indicatorViews[i]);
		}
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	// 点击进入页面响应事件
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.start_Button) {
			SharedPreferences.Editor editor = new SharedConfig(this).getPreferences().edit();
			editor.putBoolean("First", false);
			// commit writes the flag synchronously, so it is saved before MainActivity starts.
			editor.commit();
			Intent mIntent = new Intent(this, MainActivity.class);
			startActivity(mIntent);
			// Must follow startActivity for the slide animation to apply to that transition.
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			// Finishing removes the guide, so back from MainActivity does not return to it.
			finish();
		}
	}

	@Override
	public void onPageSelected(int position) {
		// 滑动到最后一页显示进入主页按钮
		if (position == indicatorViews.length - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.INVISIBLE);
		}
		// 为引导条加载滑动背景
		for (int i = 0; i < indicatorViews.length; i++) {
			// The selected dot gets the current drawable and every other dot is reset, e.g.
			// position 2 gives default, default, current, default.
			indicatorViews[position].setBackgroundResource(R.drawable.indicators_now);
			if (position != i) {
				indicatorViews[i].setBackgroundResource(R.drawable.indicators_default);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		ViewUtils.inject(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this;
		new ActivityHelper(this);

		// Array order is page order; initViews below reads this array, so it must be set first.
		guideImages = new int[] { R.drawable.welcome_01, R.drawable.welcome_02, R.drawable.welcome_03, R.drawable.welcome_04 };

		initViews();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
}
