/*
 * Pager adapter over a mutable list of fragments; each add method appends (or, with coverage,
 * replaces) and then calls notifyDataSetChanged. getItemId and getItemPosition identify pages by
 * fragment instance rather than by index, so the pager drops fragments that left the list and
 * creates the new ones.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragment = new ArrayList<>();  //定义一个Fragment的List，用于存放要滑动到的页面。
    private FragmentManager fm;

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * 添加一个展示的Fragment
     *
     * @param fragment
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            this.fragment.add(fragment);
        }
        notifyDataSetChanged();
    }


    /**
     * 批量增加展示的Fragment
     *
     * @param fragment
     */
    public void addFragments(List<Fragment> fragment) {
        if (fragment != null) {
            this.fragment.addAll(fragment);
        }
        notifyDataSetChanged();
    }

    /**
     * 覆盖性的添加，用于展示相同的基类Fragment数据集合
     *
     * @param fragment
     */
    public void addFragments(List<Fragment> fragment, boolean coverage) {
        // For an empty list nothing is added or removed, but notifyDataSetChanged still runs.
        if (fragment.size() > 0) {
            if (coverage) {
                // Old fragments are removed from the FragmentManager, one commit each, before the
                // list is cleared, so they are not left in the manager.
                for (int i = 0; i < this.fragment.size(); i++) {
                    fm.beginTransaction().remove(this.fragment.get(i)).commit();
                }
                this.fragment.clear();
            }
            this.fragment.addAll(fragment);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragment.get(arg0);
    }

    @Override
    public int getCount() {
        return fragment.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds fragment tags from this id, so a new instance at the same
        // position gets a new tag instead of reusing the old fragment.
        return System.identityHashCode(fragment.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragment.indexOf(object);
        // POSITION_NONE tells the pager that the fragment has left the list and its page must be
        // removed.
        return index >= 0 ? index : POSITION_NONE;
    }
}
