/*
 * Pairs a list view with its presenter. The presenter offers loading, deleting and approving. The
 * view's callbacks match these by name: success and failure for loading and for deleting, success
 * and failure for approval, and dismissal of the loading dialog. Only the load callbacks carry an
 * isRefresh flag, so the view can tell a refresh from loading more.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;

import java.util.List;

public interface IReimbursementListContract {

    interface IReimbursementListView {

        /**
         * 加载数据成功
         *
         * @param data
         * @param isRefresh 是否是刷新
         */
        void loadDataSuccess(List<ReimbursementListContentEntity> data, boolean isEmpty, Boolean isRefresh);

        /**
         * 要更新的数据
         *
         * @param data
         */
        void deleteDataSuccess(List<ReimbursementListContentEntity> data, boolean isEmpty);

        /**
         * 加载数据失败
         *
         * @param failedStr
         * @param isRefresh 是否是刷新
         */
        void loadDataFailure(String failedStr, Boolean isRefresh);

        /**
         * Unlike loadDataFailure, this carries no refresh flag, only the message to show.
         */
        void deleteDataFailure(String failedStr);

        /**
         * 关闭对话框
         */
        void dismissCurrentLoadingDialog();

        /**
         * 审批成功
         */
        void onApproveSuccess();

        /**
         * 审批数据失败
         * @param failedStr
         */
        void onApproveFailed(String failedStr);

    }

    interface IReimbursementListPresenter {

        void loadData(ReimbursementListRequestEntity requestEntity, Boolean isRefresh,Boolean isShowDialog);

        /**
         * Takes the item position and the current request and keyword along with the bill id and
         * type, so the list can be updated after deletion.
         */
        void deleteData(int position, ReimbursementListRequestEntity requestEntity, int billId, int billType, String keyWord);

        void approve(boolean isPass,String s,long id, int type,String token,int position);
    }
}
