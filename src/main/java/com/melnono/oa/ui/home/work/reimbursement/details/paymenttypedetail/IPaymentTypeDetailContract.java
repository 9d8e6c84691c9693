/*
 * Holds the empty view and presenter interfaces that the generics of PaymentTypeDetailActivity
 * refer to.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail;

public interface IPaymentTypeDetailContract {

    interface IPaymentTypeDetailView {

    }

    interface IPaymentTypeDetailPresenter {

    }
}
