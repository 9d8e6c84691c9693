/*
 * Pairs the presenter call that asks for expense names by type id with the two view callbacks that
 * receive the success list or the failure message.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;

import java.util.List;

public class IExpenseDetailContract {
		/**
		 * Both nested interfaces are package-private, so only classes in this package can use
		 * them.
		 */
		interface IExpenseDetailPresenter{
			void getExpenseName(int id);
		}

		interface IExpenseDetailView{
			void getExpenseNameSuccess(List<ExpenseDetailNameEntity> mList);
			void getExpenseNameFailure(String msg);
		}
}
