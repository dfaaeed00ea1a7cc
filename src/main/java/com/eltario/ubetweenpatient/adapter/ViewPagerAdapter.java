/*
 * Pages through a fixed list of ready-made Views. Each page is added to the ViewPager when
 * instantiated and removed when destroyed. The View itself serves as the page key, which
 * isViewFromObject compares by identity.
 */
package com.eltario.ubetweenpatient.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> pages = new ArrayList<View>();

	public ViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((pages.get(position)));
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	@Override
	public Object instantiateItem(View container, final int position) {
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
