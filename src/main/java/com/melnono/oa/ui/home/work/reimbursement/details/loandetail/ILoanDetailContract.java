/*
 * Defines how the loan detail screen and its presenter talk to each other. The presenter loads one
 * record, approves or revokes it, and reports each outcome back through a matching success or
 * failure callback on the view.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.loandetail;

import com.melnono.oa.manage.entity.entity.LoanDetailEntity;

/**
 * 报销详情模块
 *
 */
public interface ILoanDetailContract {

    interface ILoanDetailView {
        void loadDataSuccess(LoanDetailEntity loanDetailEntity, Boolean isRefresh);

        void loadDataFailure(String errorMsg, Boolean isRefresh);

        void onApproveSuccess();

        void onApproveFailed(String msg);

        void onRevokeSuccess();

        void onRevokeFailed(String msg);
    }

    interface ILoanDetailPresenter {
        void loadData(int receiptId, String processInstanceId, Boolean isRefresh);

        void approve(boolean isAgree, String comment, long taskId,
                     int receiptId, String innerId,int receiptType);

         /**
          * Takes the same inputs as approve plus the next handler's id and name and a handle group
          * id. The boxed Integer and Long parameters can carry null.
          */
         void approveFor2_8_2(boolean isAgree, String comment, long taskId, int receiptId,
                             String processInstanceId, int receiptType, Integer nextUserId,
                             String nextUserName, Long handleGroupId);

        void revoke(int applyId, String processInstanceId, int receiptType);

    }
}
