/*
 * Contract between the detail activity and its presenter: the presenter loads further pages of
 * list items for a filter, and reports either the items or a failure message back to the view.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.detailactivity;

import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ReimbursementFilterConditionEntity;

import java.util.List;

public class IAllReimbursementDetailContract {

    interface View{

        void loadDataSucce(List<ReimbursementListContentEntity> reimbursementListContentEntityList);
        void loadDataFailure(String messsage);
    }

    interface Presenter{

        void loadData(ReimbursementFilterConditionEntity reimbursementFilterConditionEntity);
        void setPersoninfo(Long staffId);
    }
}
