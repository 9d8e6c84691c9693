/*
 * Turns the screen's requests into calls on three services and reports each result back through
 * the View callbacks. Loading expense types starts a chain: once the type list arrives, it goes to
 * the view, and then one expense-name request is sent per non-null type, each answer tagged with
 * the type it belongs to. A submit forwards the activity's prepared request unchanged. Every
 * callback checks mView first, so a result is dropped while mView is null.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.manage.entity.request.DelayReimbursementSubmitRequest;
import com.melnono.oa.manage.entity.request.ExpenseDetailRequest;
import com.melnono.oa.manage.entity.request.QueryExpenseTypeByIdResquest;
import com.melnono.oa.manage.service.impl.reimbursement.delay.DelayReimbursementService;
import com.melnono.oa.manage.service.impl.reimbursement.delay.IDelayReimbursementListener;
import com.melnono.oa.manage.service.impl.reimbursement.expensetype.ExpenseTypeService;
import com.melnono.oa.manage.service.impl.reimbursement.expensetype.IQueryExpenseTypeByIdListener;
import com.melnono.oa.manage.service.impl.urbantransport.expensedetail.IUrbantranportExpenseDetailListener;
import com.melnono.oa.manage.service.impl.urbantransport.expensedetail.UrbantranportExpenseDetailService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class DelayReimbursementApplyPresenter extends BasePresenter<IDelayReimbursementApplyContract.View> implements IDelayReimbursementApplyContract.Presenter {
    private UrbantranportExpenseDetailService urbantranportExpenseDetailService = new UrbantranportExpenseDetailService();
    private DelayReimbursementService delayReimbursementService = new DelayReimbursementService();
    private ExpenseTypeService expenseTypeService = new ExpenseTypeService();

    public DelayReimbursementApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getExpenseNameData(final ExpenseTypeEntity expenseTypeEntity) {
        ExpenseDetailRequest expenseDetailRequest = new ExpenseDetailRequest();
        // Reads expenseTypeEntity.id directly, so the caller must pass a non-null type, as
        // getExpenseTypeData does.
        expenseDetailRequest.expenseTypeId = expenseTypeEntity.id;
        urbantranportExpenseDetailService.getExpenseDetail(expenseDetailRequest, new IUrbantranportExpenseDetailListener() {
            @Override
            public void getDataSuccess(List<ExpenseDetailNameEntity> expenseDetailEntityList) {
                if (mView != null) {
                    mView.getExpenseNameDataSuccess(expenseDetailEntityList, expenseTypeEntity);
                }
            }

            @Override
            public void getDataFailure(String errorMsg) {
                if (mView != null) {
                    mView.getExpenseNameDataFailure(errorMsg, expenseTypeEntity);
                }
            }
        });
    }

    @Override
    public void applayReimbursement(DelayReimbursementSubmitRequest request) {
        // The request is sent as the activity built it, with no changes here.
        delayReimbursementService.apply(request, new IDelayReimbursementListener() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.applayReimbursementSuccess();
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.applayReimbursementFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void getExpenseTypeData() {
        QueryExpenseTypeByIdResquest queryExpenseTypeByIdResquest = new QueryExpenseTypeByIdResquest();
        queryExpenseTypeByIdResquest.type = 1;
        expenseTypeService.getExpeneData(queryExpenseTypeByIdResquest, new IQueryExpenseTypeByIdListener() {
            @Override
            public void getDataSuccess(List<ExpenseTypeEntity> expenseTypeEntityList) {
                // The view gets the list before any name request goes out, so the adapter holds
                // the types before names start arriving. A null list is still passed on, but no
                // name requests follow.
                if (mView != null) {
                    mView.getExpenseTypeDataSuccess(expenseTypeEntityList);
                }
                if (expenseTypeEntityList == null) {
                    return;
                }
                // load the expense names of every expense type
                for (ExpenseTypeEntity expenseTypeEntity : expenseTypeEntityList) {
                    if (expenseTypeEntity != null) {
                        getExpenseNameData(expenseTypeEntity);
                    }
                }

            }

            @Override
            public void getDataFailure(String errorMsg) {
                if (mView != null) {
                    mView.getExpenseTypeDataFailure(errorMsg);
                }
            }
        });

    }
}
