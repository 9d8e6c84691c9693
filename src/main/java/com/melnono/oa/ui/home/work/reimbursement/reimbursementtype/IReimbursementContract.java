/*
 * Empty view and presenter marker interfaces that pair the reimbursement type activity with its
 * presenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementtype;

public interface IReimbursementContract {

    interface IReimbursementView  {

    }

    interface IReimbursementPresenter  {

    }
}
