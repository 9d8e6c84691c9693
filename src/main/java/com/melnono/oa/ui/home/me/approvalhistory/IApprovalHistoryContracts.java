/*
 * Declares empty view and presenter contracts for the approval history screen.
 */
package com.melnono.oa.ui.home.me.approvalhistory;

/**
 * 审批历史记录
 */

public interface IApprovalHistoryContracts {
    interface IApprovalHistoryView {

    }


    interface IApprovalHistoryPresenter {
    }
}
