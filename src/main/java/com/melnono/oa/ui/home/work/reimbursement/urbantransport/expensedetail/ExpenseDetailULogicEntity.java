/*
 * Serializable holder pairing an amount and an mSpecialPermit value with a chosen
 * ExpenseDetailNameEntity; its boxed fields may be null when unset.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;

import java.io.Serializable;

public class ExpenseDetailULogicEntity implements Serializable{
	public Double amount;
	public ExpenseDetailNameEntity expenseDetailNameEntity;
	public Integer mSpecialPermit;
}
