/*
 * Defines the contract between the refund detail screen and its presenter. The presenter takes a
 * receipt id and a process instance id, then reports back through the view's paired success and
 * failure callbacks. One pair covers the detail load and the other the revoke.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail;

import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;

public interface IRefundDetailContract {

    interface IRefundDetailView {
        /**
         * isRefresh is the value that was passed to loadData, returned with the result.
         */
        void loadDataSuccess(QueryRefundDetailEntity body, Boolean isRefresh);

        void loadDataFailure(String errorMsg, Boolean isRefresh);

        void onRevokeSuccess();

        void onRevokeFailed(String errorMsg);
    }

    interface IRefundDetailPresenter {

        void loadData(int receiptId, String processInstanceId, Boolean isRefresh);

        void revoke(int receiptId, String processInstanceId);
    }


}
