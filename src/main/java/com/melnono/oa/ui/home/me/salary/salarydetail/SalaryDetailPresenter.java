/*
 * Presenter for the salary detail screen; it only passes the activity on to BasePresenter and adds
 * no behaviour.
 */
package com.melnono.oa.ui.home.me.salary.salarydetail;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class SalaryDetailPresenter extends BasePresenter<ISalaryDetailContract.ISalaryDetailView>
    implements ISalaryDetailContract.ISalaryDetailPresenter{
    public SalaryDetailPresenter(Activity mActivity) {
        super(mActivity);
    }
}
