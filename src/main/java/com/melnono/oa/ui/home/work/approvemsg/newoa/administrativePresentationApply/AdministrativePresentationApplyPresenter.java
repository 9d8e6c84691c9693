/*
 * Creates one NewOaApplyService per presenter and exposes it. The activity sends its load, create,
 * resubmit, cancel and message requests through this service and handles each result in its own
 * callbacks.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

public class AdministrativePresentationApplyPresenter extends BasePresenter<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyPresenter {
    private NewOaApplyService newOaApplyService;


    public AdministrativePresentationApplyPresenter(Activity context) {
        super(context);
        newOaApplyService = new NewOaApplyService();

    }

    public NewOaApplyService getNewOaApplyService() {
        return newOaApplyService;
    }

}
