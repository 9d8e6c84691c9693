/*
 * Pairs a fragment list with a title list for the IndicatorViewPager. Each tab reuses the
 * course_list_tab_red_item layout but shows only the title, and each page returns the fragment at
 * the same index.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wb.baselib.R;

import java.util.List;

/**
 * 指示器 + ViewPager 的页面适配器，标签显示 titles 中同位置的标题。
 */
public class ViewPageTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final Context mContext;
    private final List<Fragment> fragmentList;
    private final List<String> titles;

    public ViewPageTabAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.mContext = context;
        this.fragmentList = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Only the fragment list sets the count, so titles must hold at least as many entries or
        // getViewForTab fails on the missing index.
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The view is inflated only when the indicator has none to reuse; text and visibility are
        // still reset on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_list_tab_red_item, container, false);
        }
        ((TextView) convertView.findViewById(R.id.test_tv)).setText(titles.get(position));
        // The layout's three extra views are hidden on every bind, so a reused view never shows
        // them.
        convertView.findViewById(R.id.test_tv_gone).setVisibility(View.GONE);
        convertView.findViewById(R.id.image_red).setVisibility(View.GONE);
        convertView.findViewById(R.id.right_v).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }
}
