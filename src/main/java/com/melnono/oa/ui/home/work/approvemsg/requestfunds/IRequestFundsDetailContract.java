/*
 * Pairs the view and presenter sides of the request-funds detail screen. The view declares a
 * success and a failure callback for loading, revoking and approving, and each failure carries a
 * message string. The load callbacks also take an isRefresh flag, matching the one loadData
 * receives.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

public interface IRequestFundsDetailContract {

    interface IRequestFundsDetailView{

        void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh);
        void loadDataFailure(String msg, Boolean isRefresh);
        void onRevokeSuccess();
        void onRevokeFailed(String msg);
        void onApproveSuccess();
        void onApproveFailed(String msg);
    }

    interface IRequestFundsDetailPresenter {
        void loadData(int receiptId, String processInstanceId, Boolean isRefresh);
        void approve(boolean isPass, String opinion, long receiptId, int approverUid, String processInstanceId, int approverStatus);
        void revoke(int receiptId, String processInstanceId, int approverStatus);
        /**
         * Takes the approve arguments plus boxed next-approver, next-node id and timeout values,
         * which may therefore be null.
         */
        void approveFor2_8_2(boolean isPass, String opinion, long receiptId, int approverUid, String processInstanceId, int approverStatus, Integer nextApprover
        , String approveNextNodeId, Long approveTimeOut);

    }



}
