/*
 * Pairs the two interfaces of the delay-reimbursement screen. The activity implements View and
 * receives one success or failure callback per request, while the presenter implements Presenter
 * and starts the loading of expense types, the loading of expense names per type, and the submit.
 * Both interfaces are package-private.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.manage.entity.request.DelayReimbursementSubmitRequest;

import java.util.List;

public class IDelayReimbursementApplyContract {
    interface View {
        void getExpenseNameDataSuccess(List<ExpenseDetailNameEntity> expenseDetailEntityList, ExpenseTypeEntity expenseTypeEntity);

        void getExpenseNameDataFailure(String errorMsg, ExpenseTypeEntity expenseTypeEntity);

        void applayReimbursementSuccess();

        void applayReimbursementFailure(String errorMsg);

        void getExpenseTypeDataSuccess(List<ExpenseTypeEntity> expenseTypeEntityListResult);

        void getExpenseTypeDataFailure(String errorMsg);
    }

    interface Presenter {
        void getExpenseNameData(ExpenseTypeEntity expenseTypeEntity);

        void applayReimbursement(DelayReimbursementSubmitRequest request);

        void getExpenseTypeData();
    }
}
