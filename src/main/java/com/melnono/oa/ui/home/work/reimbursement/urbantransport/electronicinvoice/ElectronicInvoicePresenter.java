/*
 * Presenter for the electronic invoice screen, built from the hosting Activity; it adds nothing
 * beyond BasePresenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ElectronicInvoicePresenter extends BasePresenter<IElectronicInvoiceContract.View> implements IElectronicInvoiceContract.Presenter {
    public ElectronicInvoicePresenter(Activity context) {
        super(context);
    }
}
