/*
 * Presenter for the share-expense screen, bound to the IShareExpenseContract view through
 * BasePresenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.urbantransport.expensedetail.UrbantranportExpenseDetailService;
import com.melnono.oa.manage.service.impl.urbantransport.querybussinessunit.QueryBussinessUnitService;
import com.melnono.oa.manage.service.impl.urbantransport.querycompany.QueryCompanyService;
import com.melnono.oa.manage.service.impl.urbantransport.querydepartment.QueryDepartmentService;
import com.melnono.oa.ui.base.BasePresenter;

public class ShareExpensePresenter extends BasePresenter<IShareExpenseContract.IShareExpenseView> implements IShareExpenseContract.IShareExpensePresenter {

    private UrbantranportExpenseDetailService urbantranportExpenseDetailService;
    private QueryCompanyService queryCompanyService;
    private QueryDepartmentService queryDepartmentService;
    private QueryBussinessUnitService queryBussinessUnitService;

    /**
     * Passes the activity to BasePresenter and creates the expense-detail service; the other
     * service fields are left unset by this constructor.
     */
    public ShareExpensePresenter(Activity mContext) {
        super(mContext);
        urbantranportExpenseDetailService = new UrbantranportExpenseDetailService();
    }

}
