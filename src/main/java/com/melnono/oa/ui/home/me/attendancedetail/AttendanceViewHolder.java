/*
 * Holds the tab bar, the page container and a frame layout from the attendance layout, each looked
 * up by id while the holder is built; AttendanceActivity pairs tabLayout with viewPager and does
 * not use frameLayout.
 */
package com.melnono.oa.ui.home.me.attendancedetail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 考勤Viewholder
 */
public class AttendanceViewHolder extends BaseViewHolder {

    public TabLayout tabLayout;//导航
    public ViewPager viewPager;
    public FrameLayout frameLayout;

    public AttendanceViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        this.frameLayout = $$(R.id.recyclefragment);
        this.tabLayout = $$(R.id.attendance_detail_tablayout);
        this.viewPager = $$(R.id.attendancedetail_viewpage);
    }

}
