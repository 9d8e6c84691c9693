/*
 * Defines the view callbacks and presenter calls for a supplier detail screen that loads, approves
 * and revokes an application.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

public interface IRequestSupplierDetailContract {
    interface IRequestSupplierDetailView {
        /**
         * isPull is passed from loadData to the matching result callback, so the view can tell a
         * pull-refresh reply from a first load.
         */
        void loadDataSuccess(ReimbursementDetailEntity entity, Boolean isPull);
        void loadDataFailure(String msg, Boolean isPull);
        void onApproveSuccess();
        void onApproveFailed(String msg);
        void onRevokeSuccess();
        void onRevokeFailed(String msg);
    }

    interface IRequestSupplierDetailPresenter {
        void loadData(int applyType, String applyId, Boolean isPull);
        /**
         * The application id is a long here but a String in loadData and revoke.
         */
        void approve(boolean isPass, String approveUrl, long applyId, int applyType,String comment,int type);
        void revoke(int applyType , String applyId,int type);
    }
}
