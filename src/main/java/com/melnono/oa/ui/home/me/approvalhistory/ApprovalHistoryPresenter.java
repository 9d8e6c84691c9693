/*
 * Presenter for the approval history screen. It adds nothing to BasePresenter and only passes the
 * activity to the base constructor.
 */
package com.melnono.oa.ui.home.me.approvalhistory;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

/**
 * 审批历史记录
 */

public class ApprovalHistoryPresenter extends BasePresenter<IApprovalHistoryContracts.IApprovalHistoryView> implements IApprovalHistoryContracts.IApprovalHistoryPresenter {
    public ApprovalHistoryPresenter(Activity context) {
        super(context);
    }
}
