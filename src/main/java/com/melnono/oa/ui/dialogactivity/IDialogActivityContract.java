/*
 * Empty view and presenter contracts that link the update-dialog activity to its presenter.
 */
package com.melnono.oa.ui.dialogactivity;

public interface IDialogActivityContract {
    interface IDialogActivityView {

    }

    interface IDialogActivityPresenter {

    }
}
