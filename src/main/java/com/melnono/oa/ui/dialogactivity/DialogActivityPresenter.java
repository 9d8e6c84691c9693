/*
 * Empty presenter for the update-dialog activity; it only hands the activity to BasePresenter and
 * defines no behaviour of its own.
 */
package com.melnono.oa.ui.dialogactivity;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class DialogActivityPresenter  extends BasePresenter<IDialogActivityContract.IDialogActivityView> implements IDialogActivityContract.IDialogActivityPresenter {

    public DialogActivityPresenter(Activity activity) {
        super(activity);
    }

}
