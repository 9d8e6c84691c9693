/*
 * Serves a list of already-built Views as ViewPager pages. Each View is added to the pager when
 * its page is instantiated and removed when it is destroyed; this adapter never changes the list,
 * so the same View object returns with its page.
 */
package com.melnono.oa.ui.home.work;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面就是传入的这些 View
 */
public class ViewAdapter extends PagerAdapter {
    private final List<View> views;

    public ViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, and addView throws IllegalStateException if the view is
        // still attached somewhere, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
