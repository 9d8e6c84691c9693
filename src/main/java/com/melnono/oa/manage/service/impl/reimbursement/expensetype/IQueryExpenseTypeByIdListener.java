/*
 * Callback contract for the expense-type query: a list of entities on success, or a message on
 * failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.expensetype;

import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;

import java.util.List;

public interface IQueryExpenseTypeByIdListener {
    void getDataSuccess(List<ExpenseTypeEntity> list);

    void getDataFailure(String message);
}
