/*
 * Presenter for the payment-type detail screen. It passes the given Activity to BasePresenter and
 * adds no methods of its own.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

/**
 * desc   : 支付方式详情
 */

public class PaymentTypeDetailPresenter extends BasePresenter<IPaymentTypeDetailContract.IPaymentTypeDetailView> implements IPaymentTypeDetailContract.IPaymentTypeDetailPresenter{

    public PaymentTypeDetailPresenter(Activity activity) {
        super(activity);
    }
}
