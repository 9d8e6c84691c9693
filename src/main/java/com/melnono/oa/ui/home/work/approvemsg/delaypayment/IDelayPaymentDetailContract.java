/*
 * Pairs the delay-payment detail screen's view and presenter interfaces. The presenter takes load,
 * revoke and approve calls, and reports each outcome through one success and one failure method on
 * the view.
 */
package com.melnono.oa.ui.home.work.approvemsg.delaypayment;

import com.melnono.oa.manage.entity.entity.DelayPaymentDetailEntity;

/**
 * @desc 延期还款详情
 */
public class IDelayPaymentDetailContract {

    /**
     * Both interfaces are package-private, so only classes in this package can implement or call
     * them.
     */
    interface View {

        void loadDataSuccess(DelayPaymentDetailEntity delayReimbursementDetailEntity, Boolean refreshFlag);

        void loadDataFailure(String errorMessage, Boolean refreshFlag);

        void onRevokeSuccess();

        void onRevokeFailed(String errorMsg);

        void onApproveSuccess();

        void onApproveFailed(String errorMsg);
    }

    interface Presenter {

        void loadData(int receiptId, String procInsId, Boolean refreshFlag);

        void revoke(int receiptId, String processInstanceId, int receiptType);

        void approve(boolean passApprovalFlag, String approvalMsg, long taskId, int receiptId,
                     String processInstanceId, int receiptType);

        void approveFor2_8_2(boolean passApprovalFlag, String approvalMsg, long taskId, int receiptId,
                     String processInstanceId, int receiptType, Integer opType, String transactor, Long nextNotifyUserId);
    }
}
