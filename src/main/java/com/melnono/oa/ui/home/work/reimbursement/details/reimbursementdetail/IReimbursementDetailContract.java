/*
 * Declares the presenter calls and view callbacks for the reimbursement detail screen. The
 * presenter loads, revokes or approves a receipt identified by its id and process instance id. The
 * view receives either the loaded ReimbursementDetailEntity or a failure text, and gets separate
 * success and failure callbacks for revoke and approve.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

/**
 * 事情：接口定义
 */


public interface IReimbursementDetailContract {

    public interface IReimbursementDetailPresenter {

        void loadData(int reimbursementId, String processInstanceId, Boolean isRefresh);

        void revoke(int reimbursementId, String processInstanceId, int receiptType);

        void approve(boolean isPassed, String processInstanceId, long taskId, int receiptId,
                     String comment, int receiptType);

        /**
         * Takes the same parameters as approve plus approveType, applyType and approveId. Because
         * approveType and approveId are the boxed Integer and Long types, callers can pass null
         * for them.
         */
        void approveFor2_8_2(boolean isPassed, String processInstanceId, long taskId, int receiptId,
                     String comment, int receiptType, Integer approveType, String applyType, Long approveId);
    }

    public interface IReimbursementDetailView {

        void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh);

        void loadDataFailure(String exception, Boolean isRefresh);

        void onRevokeSuccess();

        void onRevokeFailed(String message);

        void onApproveSuccess();

        void onApproveFailed(String exception);

    }

}
