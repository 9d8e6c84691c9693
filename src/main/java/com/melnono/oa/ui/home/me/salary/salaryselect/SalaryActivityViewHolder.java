/*
 * Finds the tab bar and the view pager of the salary selection layout when the holder is built, so
 * SalarySelectMonthActivity can link them.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SalaryActivityViewHolder extends BaseViewHolder {
    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    public SalaryActivityViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mTabLayout = (TabLayout) $$(R.id.salary_tab);
        mViewPager = (ViewPager) $$(R.id.salary_viewpager);
    }
}
