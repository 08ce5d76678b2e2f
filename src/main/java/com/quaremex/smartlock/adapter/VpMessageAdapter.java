/*
 * Feeds a ViewPager from two parallel lists: the fragment at index i is page i, and the title at
 * index i is its tab text.
 */
package com.quaremex.smartlock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaremex.smartlock.base.BaseFragment;

import java.util.List;

/**
 * Pages of the message screen: one fragment per tab, the tab text taken from the title at the
 * same index.
 */
public class VpMessageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;
    private List<String> mTitles;

    public VpMessageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is handed back each time; FragmentPagerAdapter keeps created
        // fragments in the FragmentManager.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments, so titles must be at least as long or getPageTitle
        // throws IndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
