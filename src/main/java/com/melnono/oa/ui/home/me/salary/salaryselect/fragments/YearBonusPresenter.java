/*
 * Turns a year request from YearBonusFragment into a SalaryDetailService bonus call and relays the
 * result to the view. Only the bonus callbacks of the shared listener are used. Each is forwarded
 * only while a view is attached, that is, while mView is non-null.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect.fragments;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.StaffPayRollDetailEntity;
import com.melnono.oa.manage.entity.response.StaffAnnualBonusDetailResponse;
import com.melnono.oa.manage.service.impl.salarydetail.ISalaryDetailListener;
import com.melnono.oa.manage.service.impl.salarydetail.SalaryDetailService;
import com.melnono.oa.ui.base.BasePresenter;

public class YearBonusPresenter extends BasePresenter<IYearBonusContract.IYearBonusView>
        implements IYearBonusContract.IYearBonusPresenter{

    private SalaryDetailService salaryDetailService;

    public YearBonusPresenter(Activity context) {
        super(context);
        salaryDetailService = new SalaryDetailService();
    }


    @Override
    public void obtainYearBonus(int year) {
        salaryDetailService.obtainBonusDetail(year, new ISalaryDetailListener() {
            @Override
            public void getSalaryDetailSuccess(StaffPayRollDetailEntity data) {

            }

            @Override
            public void getSalaryDetailFailure(NetError error) {

            }

            @Override
            public void getBonusDetailSuccess(StaffAnnualBonusDetailResponse.AnnualBonusEntity data) {
                // A null entity is forwarded as is, and the fragment shows its empty layout for
                // it.
                if (mView != null){
                    mView.obtainYearBonusSuccess(data);
                }
            }

            @Override
            public void getBonusDetailFailure(NetError error) {
                if (mView != null){
                    // Only the server message of the NetError is passed on; the fragment shows it
                    // in a toast when it is not empty.
                    mView.obtainYearBonusFailure(error.getmServerMessage());
                }
            }
        });
    }
}
