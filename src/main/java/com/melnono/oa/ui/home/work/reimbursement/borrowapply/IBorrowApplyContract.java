/*
 * Links the borrow application view to its presenter. Each of the three presenter requests is
 * answered on the view by one success method and one failure method: default data through
 * getDefaultData*, expense types through getExpenseType*, and submission through success and
 * failure.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.request.LoanApplyRequest;

import java.util.List;

public interface IBorrowApplyContract {

    interface IBorrowApplyView {

        void getDefaultDataSuccess(ReimbursementApplyUserDataEntity entity);

        void getDefaultDataFailure(String error);

        void getExpenseTypeDataSuccess(List<ExpenseTypeEntity> datas);

        void getExpenseTypeDataFailure(String error);

        void success();

        void failure(String error);
    }

    interface IBorrowApplyPresenter {

        void getDefaultData();

        void getExpenseTypeData();

        void commitApply(LoanApplyRequest request);

    }

}
