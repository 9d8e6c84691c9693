/*
 * Drives the borrow application screen. The constructor creates three services: one for loans, one
 * for reimbursement-apply user data and one for expense types. Each of the three operations sends
 * one request to one of these services. Every result comes back through a listener and goes to the
 * matching success or failure method of the view defined in IBorrowApplyContract. Each callback
 * first checks mView, so a result that arrives while no view is attached is dropped.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.request.LoanApplyRequest;
import com.melnono.oa.manage.entity.request.QueryExpenseTypeByIdResquest;
import com.melnono.oa.manage.service.impl.reimbursement.expensetype.ExpenseTypeService;
import com.melnono.oa.manage.service.impl.reimbursement.expensetype.IQueryExpenseTypeByIdListener;
import com.melnono.oa.manage.service.impl.reimbursement.loan.ILoanListener;
import com.melnono.oa.manage.service.impl.reimbursement.loan.LoanService;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.IGetReimbursementApplyUserDataListener;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.ReimbursementApplyService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class BorrowApplyPresener extends BasePresenter<IBorrowApplyContract.IBorrowApplyView> implements
        IBorrowApplyContract.IBorrowApplyPresenter {

    private LoanService loanService;
    private ReimbursementApplyService reimbursementApplyService;
    private ExpenseTypeService expenseTypeService;

    /**
     * Passes the activity on to BasePresenter and builds the services here, so each presenter
     * instance owns its own set.
     */
    public BorrowApplyPresener(Activity activity) {
        super(activity);
        loanService = new LoanService();
        reimbursementApplyService = new ReimbursementApplyService();
        expenseTypeService = new ExpenseTypeService();
    }

    @Override
    public void getDefaultData() {
        // Loads the applicant's default data; the view then gets either the entity through
        // getDefaultDataSuccess or the error text through getDefaultDataFailure.
        reimbursementApplyService.getReimbursementApplyUserData(new IGetReimbursementApplyUserDataListener() {
            @Override
            public void getReimbursementApplyUserDataSuccess(ReimbursementApplyUserDataEntity entity) {
                if (mView != null) {
                    mView.getDefaultDataSuccess(entity);
                }
            }

            @Override
            public void getReimbursementApplyUserDataFailure(String error) {
                if (mView != null) {
                    mView.getDefaultDataFailure(error);
                }
            }
        });
    }

    @Override
    public void getExpenseTypeData() {
        // Sets the query type to 1 on every call from this screen.
        QueryExpenseTypeByIdResquest request = new QueryExpenseTypeByIdResquest();
        request.type = 1;
        // Expense types come back as a list, which is handed to the view unchanged.
        expenseTypeService.getExpeneData(request, new IQueryExpenseTypeByIdListener() {
            @Override
            public void getDataSuccess(List<ExpenseTypeEntity> datas) {
                if (mView != null) {
                    mView.getExpenseTypeDataSuccess(datas);
                }
            }

            @Override
            public void getDataFailure(String error) {
                if (mView != null) {
                    mView.getExpenseTypeDataFailure(error);
                }
            }
        });
    }

    @Override
    public void commitApply(LoanApplyRequest request) {
        // Submits the caller's request as given. Success carries no data, and failure carries the
        // error text.
        loanService.commitLoanApply(request, new ILoanListener() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.success();
                }
            }

            @Override
            public void failure(String error) {
                if (mView != null) {
                    mView.failure(error);
                }
            }
        });
    }
}
