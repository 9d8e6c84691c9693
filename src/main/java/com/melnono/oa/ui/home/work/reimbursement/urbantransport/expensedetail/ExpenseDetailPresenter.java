/*
 * Fetches the expense names for one expense type from UrbantranportExpenseDetailService and passes
 * either the list or the error text to the attached view. One service instance is created with the
 * presenter and kept for its lifetime. Each getExpenseName call builds a fresh request and
 * registers its own anonymous listener, so calls that overlap each report back separately.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.request.ExpenseDetailRequest;
import com.melnono.oa.manage.service.impl.urbantransport.expensedetail.IUrbantranportExpenseDetailListener;
import com.melnono.oa.manage.service.impl.urbantransport.expensedetail.UrbantranportExpenseDetailService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class ExpenseDetailPresenter  extends BasePresenter<IExpenseDetailContract.IExpenseDetailView> implements IExpenseDetailContract.IExpenseDetailPresenter{

	/**
	 * Created along with the presenter and reused by every getExpenseName call.
	 */
	private UrbantranportExpenseDetailService urbantranportExpenseDetailService = new UrbantranportExpenseDetailService();


	public ExpenseDetailPresenter(Activity activity) {
		super(activity);
	}


	@Override
	public void getExpenseName(int id) {
		ExpenseDetailRequest expenseDetailRequest = new ExpenseDetailRequest();
		expenseDetailRequest.expenseTypeId = id;
		urbantranportExpenseDetailService.getExpenseDetail(expenseDetailRequest, new IUrbantranportExpenseDetailListener() {
			@Override
			public void getDataSuccess(List<ExpenseDetailNameEntity> expenseDetailEntityList) {
				// If the view is null by the time the service answers, the result is dropped
				// rather than delivered.
				if(mView!=null){
					mView.getExpenseNameSuccess(expenseDetailEntityList);
				}
			}

			@Override
			public void getDataFailure(String errorMsg) {
				if(mView!=null){
					mView.getExpenseNameFailure(errorMsg);
				}
			}
		});

	}
}
