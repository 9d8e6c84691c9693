/*
 * One editable delay detail row. A null field means that part is not filled yet, and the
 * activity's commit checks reject it.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;

import java.io.Serializable;

public class DelayReimbursementEntity implements Serializable {
    public Long expenseHappenTime;
    public Double amount;
    public ExpenseDetailNameEntity expenseDetailNameEntity;
}
