/*
 * Turns the activity's channels list into pager pages. Each position gets a new ItemFragment whose
 * arguments carry that channel's catid, and the page title is that channel's catname. The page
 * count follows the list's current size.
 */
package com.eltario.ubetweenpatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eltario.ubetweenpatient.fragment.ItemFragment;

class ViewpointPagerAdapter extends FragmentPagerAdapter{
    final ViewpointActivity activity;

    public ViewpointPagerAdapter(ViewpointActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ItemFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its channel through the "catid" argument.
        bundle.putString("catid",activity.channels.get(position).getCatid());
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // For positions below the count, the modulo leaves the index unchanged; for example,
        // position 3 of 5 channels uses index 3.
        return activity.channels.get(position % activity.channels.size()).getCatname();
    }
}
