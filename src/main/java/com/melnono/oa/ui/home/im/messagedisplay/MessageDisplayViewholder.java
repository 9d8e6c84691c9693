/*
 * Looks up the frame layout, tab bar, view pager, back label and title label of the message
 * display layout at construction, and exposes them as public fields for MessageDisplayFragment.
 * setPagingEnabled(false) is called on the pager before the fragment uses it.
 */
package com.melnono.oa.ui.home.im.messagedisplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.disableViewPager.DisableViewPager;

public class MessageDisplayViewholder extends BaseViewHolder {
    public FrameLayout frameLayout;
    public TabLayout tabLayout;
    public DisableViewPager viewPager;
    public TextView backTv;
    public TextView mTitleTv;

    public MessageDisplayViewholder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        frameLayout = (FrameLayout) $$(R.id.recyclefragment);
        tabLayout = (TabLayout) $$(R.id.tablayout);
        // The cast requires the layout's view under this id to be a DisableViewPager, or
        // construction fails.
        viewPager = (DisableViewPager) $$(R.id.attendancedetail_viewpage);
        viewPager.setPagingEnabled(false);
        backTv = $$(R.id.back_tv);
        mTitleTv = $$(R.id.title_tv);
    }
}
