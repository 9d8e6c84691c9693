/*
 * Presenter for the salary gate. It sends the already-encrypted password to SalaryPasswordService
 * and maps the result to the view's success or failure callback. It does this only while a view is
 * attached.
 */
package com.melnono.oa.ui.home.me.salary;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.salarypassword.SalaryPasswordService;
import com.melnono.oa.ui.base.BasePresenter;

public class SalaryLoginPresenter extends BasePresenter<ISalaryLoginContract.ISalaryLoginView> implements ISalaryLoginContract.ISalaryLoginPresenter {
    public SalaryPasswordService salaryPasswordService = new SalaryPasswordService();

    public SalaryLoginPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void checkPassword(String password) {
        salaryPasswordService.checkPassword(password, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null) {
                    mView.checkPasswordSuccess();
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    // Only the server message is passed on, and it may be null. The view shows it
                    // as is in an alert.
                    mView.checkPasswordFailure(netError.getmServerMessage());
                }
            }
        });
    }
}
