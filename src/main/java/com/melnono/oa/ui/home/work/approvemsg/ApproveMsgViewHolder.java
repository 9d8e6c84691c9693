/*
 * Finds the approval screen's tab layout, view pager and fragment container in the inflated
 * content view when it is constructed, and exposes them as public fields that the activity wires
 * together in initControll.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApproveMsgViewHolder extends BaseViewHolder {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FrameLayout recyclefragment;

    public ApproveMsgViewHolder(View itemView) {
        super(itemView);
        initView();
    }
    private void initView(){
        tabLayout = $$(R.id.approvemsg_tablayout);
        viewPager = $$(R.id.approvemsg_viewpage);
        recyclefragment = $$(R.id.recyclefragment);
    }

}
