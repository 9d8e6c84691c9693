/*
 * Declares the presenter and view pair for the annual bonus screen: the presenter takes a year to
 * load, and the view receives either the bonus entity or an error message.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect.fragments;

import com.melnono.oa.manage.entity.response.StaffAnnualBonusDetailResponse;

public interface IYearBonusContract {

    interface IYearBonusPresenter {
        void obtainYearBonus(int year);
    }

    interface IYearBonusView {
        void obtainYearBonusSuccess(StaffAnnualBonusDetailResponse.AnnualBonusEntity data);

        void obtainYearBonusFailure(String errorMsg);
    }
}
