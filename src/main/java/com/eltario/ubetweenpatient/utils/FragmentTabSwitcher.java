/*
 * Drives fragment tabs from a RadioGroup: the child at position i of the group selects
 * fragments.get(i), so both must be in the same order. The constructor adds only the first
 * fragment; the others are added to the container the first time their tab is checked. On each
 * check the current fragment gets onStop and an already added target gets onStart. showFragment
 * then shows the target, hides the rest and updates currentIndex before the optional listener
 * receives the index.
 */
package com.eltario.ubetweenpatient.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.eltario.ubetweenpatient.R;

import java.util.List;

/**
 * Tab切换
 */
public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;

    private int currentIndex;

    private int containerId;

    private FragmentManager fragmentManager;

    private RadioGroup radioGroup;
    
    private OnTabCheckedListener listener;

    public FragmentTabSwitcher(FragmentManager fm, List<Fragment> fragments,
                               int containerId, RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.fragmentManager = fm;
        this.containerId = containerId;

        // 默认显示第一个
        FragmentTransaction transaction = fm.beginTransaction();
        // No animation or show step here; currentIndex starts at 0 to match.
        transaction.add(containerId, fragments.get(0));
        transaction.commit();

        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 显示fragment
     */
    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Each fragment gets its own committed transaction, and all of them use the same
            // direction because currentIndex changes only after the loop.
            FragmentTransaction transaction = createTransaction(index);
            
            if (index == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        currentIndex = index;
    }

    private FragmentTransaction createTransaction(int newIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Moving to a higher index slides left, for example from tab 0 to tab 2; an equal or lower
        // index slides right.
        if (newIndex > currentIndex) {
            transaction.setCustomAnimations(R.anim.slide_left_in,
                    R.anim.slide_left_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_right_in,
                    R.anim.slide_right_out);
        }
        return transaction;
    }

    /**
     * 取得当前显示的Fragment
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {

                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = createTransaction(i);

                // Uses currentIndex before showFragment changes it, so this is the tab being left.
                getCurrentFragment().onStop(); // 暂停当前tab

                if (fragment.isAdded()) {
                    fragment.onStart(); // 启动目标tab的onStart()
                } else {
                    ft.add(containerId, fragment);
                    ft.commit();
                }

                showFragment(i);

                // 更新界面
                if(listener !=null)
                	listener.onTabChecked(group, checkedId, i);
            }

        }
    }
}
