/*
 * Contract for month selection: the presenter requests payroll for a month number, and the view
 * receives either the detail entity or a failure message.
 */
package com.melnono.oa.ui.home.me.salary.salaryselect;

import com.melnono.oa.manage.entity.StaffPayRollDetailEntity;

public interface ISalarySelectMonthContract {

    interface ISalarySelectMonthView {
        void obtainSalayByMonthSuccess(StaffPayRollDetailEntity staffPayRollDetailEntity);

        void obtainSalayByMonthFailure(String msg);
    }

    interface ISalarySelectMonthPresenter {
        void obtainSalayByMonth(int month);
    }
}
