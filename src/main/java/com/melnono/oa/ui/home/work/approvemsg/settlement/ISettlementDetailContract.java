/*
 * Pairs the view and presenter sides of a settlement detail screen. The presenter loads, approves
 * or revokes one receipt, and it reports each result to the matching success or failure callback
 * on the view.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

/**
 * 报销详情
 */
public interface ISettlementDetailContract {

    /**
     * Every operation ends in one success or one failure call; the isRefresh flag given to
     * loadData comes back unchanged with the load result.
     */
    interface ISettlementDetailView {

        /*这里是可以显示的view view层做的事情就是将数据拿过来直接展示即可*/
        /*显示数据 是否只是刷新显示 方便操作*/
        void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh);

        void loadDataFailure(String message, Boolean isRefresh);

        void onRevokeSuccess();

        void onRevokeFailed(String errorMessage);

        void onApproveSuccess();

        void onApproveFailed(String errorMessage);
    }

    interface ISettlementDetailPresenter {

        /*一般来讲 view中只有 控件的显示 和逻辑*/
        /*做数据是presenter中 真正的数据操作还是在model中*/
        /*加载数据的模型*/
        void loadData(int receiptId, String processInstanceId, Boolean isRefresh);

        /**
         * The approval flag picks approve or reject; the task id, process definition id and
         * receipt type identify the workflow step being decided, and audit carries the comment
         * text.
         */
        void approve(boolean approval, String taskId, long processDefinitionId, int receiptId, String audit, int receiptType);

        /**
         * Withdraws the receipt's process instance; the result arrives through onRevokeSuccess or
         * onRevokeFailed.
         */
        void revoke(int receiptId, String processInstanceId, int receiptType);
    }
}
