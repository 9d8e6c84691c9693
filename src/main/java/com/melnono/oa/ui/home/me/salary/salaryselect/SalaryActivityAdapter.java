/*
 * Pager adapter that serves the given fragments as pages of the salary tab bar and titles them
 * from a fixed two-entry array.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melnono.oa.ui.base.BaseFragment;

import java.util.List;

public class SalaryActivityAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<BaseFragment> mFragments;
    /**
     * Titles are matched to the fragment list by position, so the list order must follow this
     * array.
     */
    private String[] title = new String[]{"工资", "年终奖"};

    public SalaryActivityAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        mContext = context;
        mFragments = fragmentList;
    }

    // 获得title
    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or a position past the second gives an empty title.
        if (mFragments == null || position >= title.length) {
            return "";
        }
        return title[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments == null) {
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (mFragments == null) {
            return 0;
        }
        return mFragments.size();
    }
}
