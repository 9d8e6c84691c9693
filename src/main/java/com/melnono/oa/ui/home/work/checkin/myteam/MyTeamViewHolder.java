/*
 * Holds the views of the check-in team screen. The constructor passes the inflated layout to the
 * base holder, then initView fills each public field through $$ with a layout id. The fields are
 * therefore set once construction returns, and callers attach listeners and data to them directly.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MyTeamViewHolder extends BaseViewHolder {

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public TextView switchTv;

    public TextView memberManageTv;

    public LinearLayout selectDateLl;

    public TextView dateTv;

    public TextView deptNameTv;

    public MyTeamViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        tabLayout = $$(R.id.attendance_detail_tablayout);
        viewPager = $$(R.id.attendancedetail_viewpage);
        switchTv = $$(R.id.switch_tv);
        memberManageTv = $$(R.id.member_manage_tv);
        selectDateLl = $$(R.id.select_date_ll);
        dateTv = $$(R.id.date_tv);
        deptNameTv = $$(R.id.dept_name_tv);
    }
}
