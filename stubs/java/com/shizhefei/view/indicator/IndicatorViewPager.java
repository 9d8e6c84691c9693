// Stand-in for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator): a small working replacement, members the app calls only.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a tab row to a ViewPager: the adapter gives both the tab views and the fragments, a tap
 * on a tab turns to its page and turning the pages moves the tab mark.
 */
public class IndicatorViewPager {

    protected final ScrollIndicatorView indicatorView;
    protected final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int select) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        viewPager.setAdapter(adapter.pagerAdapter);
        refreshTabs();
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    void refreshTabs() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View old = indicatorView.getTab(i);
            // The container argument is always null in this stub, so a tab view inflated here gets
            // no parent layout params; the library passes the tab row's layout.
            views.add(adapter.getViewForTab(i, old, null));
        }
        indicatorView.setTabs(views);
    }

    /** Gives the tab views and the pages' fragments. */
    public abstract static class IndicatorFragmentPagerAdapter {

        final FragmentPagerAdapter pagerAdapter;
        private IndicatorViewPager owner;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        void attach(IndicatorViewPager owner) {
            this.owner = owner;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** The count or the tabs changed: rebuilds the tabs and the pages. */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (owner != null) owner.refreshTabs();
        }
    }
}
