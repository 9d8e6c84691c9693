/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter: position i
 * returns the i-th fragment, and the page count is the list size.
 */
package com.wb.baselib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wb.baselib.base.fragment.BaseFragment;

import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public ViewPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
