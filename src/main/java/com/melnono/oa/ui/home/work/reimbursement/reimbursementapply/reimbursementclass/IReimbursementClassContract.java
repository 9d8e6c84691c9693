/*
 * Declares empty presenter and view contracts linking the reimbursement class screens to their
 * presenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass;

public interface IReimbursementClassContract {
    interface IReimbursementClassPresenter {

    }

    interface IReimbursementClassView {

    }
}
