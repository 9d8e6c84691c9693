/*
 * Looks up the approval detail screen's view pager by id as soon as the holder is constructed, so
 * the field is ready once the constructor returns.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvalactivity;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.viewpage.CustomViewPager;

public class ApprovalDetailViewHolder extends BaseViewHolder {

    public CustomViewPager viewPager;

    public ApprovalDetailViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        viewPager = $$(R.id.viewpage);
    }
}
