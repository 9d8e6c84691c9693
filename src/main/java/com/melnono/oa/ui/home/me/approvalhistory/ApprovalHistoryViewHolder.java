/*
 * Holds the frame that the approval history layout provides for its fragment. The frame is looked
 * up once in the constructor through the base holder's $$ lookup.
 */
package com.melnono.oa.ui.home.me.approvalhistory;

import android.view.View;
import android.widget.FrameLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 审批历史记录
 */

public class ApprovalHistoryViewHolder extends BaseViewHolder {
    public FrameLayout frameLayout;

    public ApprovalHistoryViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        frameLayout = $$(R.id.activity_approvalhistory_content);
    }
}
