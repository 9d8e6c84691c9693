/*
 * Pairs a view and a presenter for loading loan-user refund data: getUserRefundInfo, either
 * unfiltered or filtered, answers through the view's success or failure callback.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;

import java.util.List;

public class ICancelAfterverificationForBorrowContract {

    interface View{

        void getUserRefundInfoSuccess(List<QueryLoanUserEntity> list);

        void getUserRefundInfoFailure(String failureMsg);
    }

    interface Presenter{

        void getUserRefundInfo();

        /**
         * Filtered variant: narrows by department type id, desc and user id.
         */
        void getUserRefundInfo(Long departmentTypeId,String desc,Long userId);
    }
}
