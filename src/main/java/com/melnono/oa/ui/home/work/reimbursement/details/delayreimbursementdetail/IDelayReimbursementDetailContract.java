/*
 * Defines the view callbacks and the presenter requests for the delay-reimbursement detail screen.
 * The fragment implements View and DelayReimbursementDetailPresenter implements Presenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail;

import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;

public class IDelayReimbursementDetailContract {
    /**
     * Each success or failure callback answers one Presenter request; failures pass a message
     * string.
     */
    interface View {
        void loadDataSuccess(DelayReimbursementDetailEntity delayReimbursementDetailEntity, Boolean isRefresh);

        void loadDataFailure(String msg, Boolean isRefresh);

        void onRevokeSuccess();

        void onRevokeFailed(String msg);

        void onApproveSuccess();

        void onApproveFailed(String msg);
    }

    /**
     * Requests use the receipt id and process instance id to pick a receipt.
     */
    interface Presenter {
        void loadData(int applyId, String processInstanceId, Boolean isRefresh);

        void revoke(int applyId, String processInstanceId, int bizType);

        void approve(boolean agree, String suggest, long taskId, int applyId, String processInstanceId, int bizType);
    }
}
