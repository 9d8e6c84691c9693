/*
 * Presenter whose main role here is to own one NewOaApplyService, created along with it. The
 * activity gets the service through getNewOaApplyService for its requests: user info, details,
 * cancel, commit and sending messages.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

public class AdministrativePresentationApplyPresenter extends BasePresenter<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyPresenter {
    private NewOaApplyService newOaApplyService = new NewOaApplyService();

    public NewOaApplyService getNewOaApplyService() {
        return newOaApplyService;
    }

    public AdministrativePresentationApplyPresenter(Activity activity) {
        super(activity);
    }
}
