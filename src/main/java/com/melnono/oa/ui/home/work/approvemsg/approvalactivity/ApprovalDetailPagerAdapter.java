/*
 * Backs a pager with a replaceable list of detail fragments. FragmentStatePagerAdapter saves and
 * destroys pages that move away and calls getItem again when they come back.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvalactivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melnono.oa.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 审批详情左右翻页：每条申请一个详情 Fragment，加载更多后用 setFragments 换成新的列表
 */
public class ApprovalDetailPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> fragments;

    public ApprovalDetailPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        // Only the reference is swapped; getCount and getItem read the new list from then on, and
        // a null list gives zero pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
