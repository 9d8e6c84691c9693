/*
 * Declares empty view and presenter contracts for the salary detail screen.
 */
package com.melnono.oa.ui.home.me.salary.salarydetail;

public interface ISalaryDetailContract {
    interface ISalaryDetailView {

    }

    interface ISalaryDetailPresenter {

    }
}
