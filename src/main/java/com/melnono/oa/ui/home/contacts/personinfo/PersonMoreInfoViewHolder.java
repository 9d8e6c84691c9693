/*
 * Holds the frame, tab bar and page container of the extra person-information screen, each
 * assigned once in the constructor from its layout id. PersonMoreInfoActivity then wires the
 * TabLayout to the ViewPager.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PersonMoreInfoViewHolder extends BaseViewHolder{

    public FrameLayout frameLayout;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public PersonMoreInfoViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * These ids come from the attendance-detail layout that PersonMoreInfoActivity inflates, so
     * renaming them there means changing these lines too.
     */
    private void initView() {
        frameLayout=$$(R.id.recyclefragment);
        tabLayout=$$(R.id.attendance_detail_tablayout);
        viewPager=$$(R.id.attendancedetail_viewpage);

    }
}
