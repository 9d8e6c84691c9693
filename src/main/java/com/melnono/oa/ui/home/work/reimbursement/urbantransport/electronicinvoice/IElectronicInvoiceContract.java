/*
 * Empty View and Presenter interfaces that ElectronicInvoicePresenter is typed against.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

public class IElectronicInvoiceContract {
    interface View {

    }

    interface Presenter {

    }
}
