/*
 * A page change listener for the viewpoint pager. All three callbacks are empty, so registering it
 * changes no paging behaviour. It keeps the ViewpointLoadHandler it is given as a package-visible
 * field.
 */
package com.eltario.ubetweenpatient;

import android.support.v4.view.ViewPager;

/**
 * The channel tabs follow the pager through TabPageIndicator itself; nothing more is done here.
 */
class ViewpointPageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewpointLoadHandler handler;

    ViewpointPageChangeListener(ViewpointLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
