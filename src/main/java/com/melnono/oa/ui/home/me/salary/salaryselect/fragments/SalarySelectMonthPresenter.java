/*
 * Turns a month query from SalaryFragment into a SalaryDetailService call and relays the outcome
 * back to the view. The service's listener has both salary and bonus callbacks, and only the
 * salary pair is used here. Each result is forwarded only while a view is attached, that is, while
 * mView is non-null.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect.fragments;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.StaffPayRollDetailEntity;
import com.melnono.oa.manage.entity.response.StaffAnnualBonusDetailResponse;
import com.melnono.oa.manage.service.impl.salarydetail.ISalaryDetailListener;
import com.melnono.oa.manage.service.impl.salarydetail.SalaryDetailService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.me.salary.salaryselect.ISalarySelectMonthContract;

public class SalarySelectMonthPresenter extends BasePresenter<ISalarySelectMonthContract.ISalarySelectMonthView>
        implements ISalarySelectMonthContract.ISalarySelectMonthPresenter{

    private SalaryDetailService salaryDetailService;

    public SalarySelectMonthPresenter(Activity context) {
        super(context);
        salaryDetailService = new SalaryDetailService();
    }

    @Override
    public void obtainSalayByMonth(int yearMonth) {
        salaryDetailService.obtainSalaryDetail(yearMonth, new ISalaryDetailListener() {
            @Override
            public void getSalaryDetailSuccess(StaffPayRollDetailEntity data) {
                if (mView != null) {
                    mView.obtainSalayByMonthSuccess(data);
                }
            }

            @Override
            public void getSalaryDetailFailure(NetError error) {
                if (mView != null){
                    // Only the server message string of the NetError reaches the view, which shows
                    // it when not empty.
                    mView.obtainSalayByMonthFailure(error.getmServerMessage());
                }
            }

            @Override
            public void getBonusDetailSuccess(StaffAnnualBonusDetailResponse.AnnualBonusEntity data) {

            }

            @Override
            public void getBonusDetailFailure(NetError error) {

            }
        });
    }
}
