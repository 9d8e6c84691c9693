/*
 * Pairs the reimbursement approval list screen with its presenter. The fragment asks Presenter to
 * load a page, delete a receipt or approve one. Presenter answers through the View callbacks, and
 * each operation has a success form and a failure form.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.forreimbursement;

import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ReimbursementFilterConditionEntity;

import java.util.List;

public class NewApprovalForReimContract {
    interface View {
        void loadDataSuccess(List<ReimbursementListContentEntity> reimbursementListContentEntityList, boolean isEnableLoad, Boolean isRefresh);

        void loadDataFailure(String err, Boolean isRefresh);

        void deleteDataSuccess(List<ReimbursementListContentEntity> reimbursementListContentEntityList, boolean isEnableLoad);

        void deleteDataFailure(String errorMsg);

        void onApproveSuccess();

        void onApproveFailed(String errorMsg);
    }

    interface Presenter {
        void loadData(ReimbursementFilterConditionEntity reimbursementFilterConditionEntity, Boolean isRefresh, HandleStatusEnum handleStatusEnum);

        /**
         * temPos is the row's adapter position; the fragment passes the receipt's process instance
         * id as key.
         */
        void deleteData(int temPos, ReimbursementFilterConditionEntity reimbursementFilterConditionEntity, int receiptId, int type, String key, HandleStatusEnum handleStatusEnum);

        void approve(boolean isPass, String msg, long taskId, int receiptId, String processInstanceId, int receiptType);
    }
}
