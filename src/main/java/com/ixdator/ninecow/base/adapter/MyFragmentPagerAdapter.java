/*
 * Backs a ViewPager with a fixed list of fragments, one page each, and takes each tab title from a
 * parallel list at the same index; both lists are kept by reference, not copied.
 */
package com.ixdator.ninecow.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixdator.ninecow.base.fragment.BaseFragment;

import java.util.List;

/**
 * One page per fragment; the title at the same index names its tab.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or a page past its end throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
