/*
 * Backs a ViewPager with a caller-supplied list of fragments, returning them by position and
 * counting them; a null list gives zero pages.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 审批页等多页面切换的 ViewPager 适配器，每页一个 Fragment
 */
public class ApproveMsViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ApproveMsViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance; FragmentPagerAdapter calls this only when it has no
        // fragment for the position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
