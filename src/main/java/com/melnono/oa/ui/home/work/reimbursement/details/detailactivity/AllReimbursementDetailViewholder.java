/*
 * Holds the layout's single view, the custom pager, which is looked up once when the holder is
 * built and then driven by the activity.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.detailactivity;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.viewpage.CustomViewPager;

public class AllReimbursementDetailViewholder extends BaseViewHolder {
    public CustomViewPager customViewPager;
    public AllReimbursementDetailViewholder(View view) {
        super(view);
        initView();
    }
    private void initView() {
        customViewPager = (CustomViewPager) $$(R.id.viewpage);

    }
}
