/*
 * Turns each screen request into a call on one NewOaApplyService. Each call passes an anonymous
 * callback that forwards the outcome to mView, the view held by BasePresenter. Success results
 * reach the view as the service delivers them. Failures are reduced to the server message taken
 * from NetError. Because every result goes through mView, the view must be attached before a
 * request completes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApplyInitData;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidyApplyReq;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyFormResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyReSubmitResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaComputerCancelSubsideApplyInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomInt;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomNewOaComputerCancelSubsidyApplyDetails;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomWithObject;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

public class NewOaComputerSubsidyCancelApplyPresenter extends BasePresenter<INewOaComputerSubsidyCancelApplyContract.INewOaComputerSubsidyCancelApplyView>
implements INewOaComputerSubsidyCancelApplyContract.INewOaComputerSubsidyCancelApplyPresenter{

    /**
     * Shared by every request method of this presenter and created once in the constructor.
     */
    private NewOaApplyService newOaApplyService;

    public NewOaComputerSubsidyCancelApplyPresenter(Activity activity) {
        super(activity);
        // Built here so it exists before any request method can run.
        newOaApplyService = new NewOaApplyService();
    }
    @Override
    public void getData(long id, int applyReqType, int applyType) {}
    @Override
    public void applySuggess(long id, int opts, String suggessMsg) { }

    @Override
    public void getInitData() {
        // Loads the form's starting data. Success hands the bean straight to the view.
        newOaApplyService.getComputerCancelSubsidyApplyInitData(new INewOaComputerCancelSubsideApplyInitData() {
            @Override
            public void success(NewOaComputerSubsidyCancelApplyInitData bean) {
                mView.getInitDataSuccess(bean);
            }

            @Override
            public void failure(NetError error) {
                // Only the server message is passed on. Any other detail in NetError is dropped
                // here.
                mView.getInitDataFailure(error.getmServerMessage());
            }
        });
    }

    @Override
    public void submissionData(SelfProvidedPcCancelSubsidyApplyReq selfProvidedPcCancelSubsidyApplyReq) {
        // This service callback delivers an untyped Object, unlike the typed callbacks used by the
        // other requests, so success must cast it.
        newOaApplyService.formSelfProvidedPcCancelSubsidiesApply(new INewOaCustomWithObject() {
            @Override
            public void success(Object o) {
                try {
                    // Assumes the service yields a SelfProvidedPcCancelSubsidiesApplyFormResponse
                    // for this request.
                    SelfProvidedPcCancelSubsidiesApplyFormResponse response = (SelfProvidedPcCancelSubsidiesApplyFormResponse) o;
                    mView.submissionDataSuccess(response);
                }catch (Exception e) {

                }
            }

            @Override
            public void failure(NetError error) {
                mView.submissionDataFailure(error.getmServerMessage());
            }
        }, selfProvidedPcCancelSubsidyApplyReq);
    }

    @Override
    public void reSubmissionDataSuccess(NewOaComputerCancelSubsidyReApply newOaComputerCancelSubsidyReApply) {
        // Sends the edited application again. The result goes to the view's
        // reSubmissionDataSuccess, and errors go to reSubmissionDataFailure.
        newOaApplyService.formSelfProvidedPcCancelSubsidiesReApply(new INewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse() {
            @Override
            public void success(SelfProvidedPcCancelSubsidiesApplyReSubmitResponse response) {
                mView.reSubmissionDataSuccess(response);
            }

            @Override
            public void failure(NetError error) {
                mView.reSubmissionDataFailure(error.getmServerMessage());
            }
        }, newOaComputerCancelSubsidyReApply);
    }

    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // No callback is passed, so neither success nor failure reaches the view.
        newOaApplyService.sendMsg(sendMsgReq);
    }

    @Override
    public void getDataDetails(ApplyOrderInfo applyOrderInfo) {
        // Fetches one application's details, identified by the given ApplyOrderInfo, which is
        // handed to the service after the callback.
        newOaApplyService.getSelfProvidedPcCancelSubsidiesApplyDetails(new INewOaCustomNewOaComputerCancelSubsidyApplyDetails() {
            @Override
            public void success(NewOaComputerCancelSubsidyApplyDetailsResponse response) {
                mView.getDataDetailsSuccess(response);
            }

            @Override
            public void failure(NetError error) {
                mView.getDataDetailsFailure(error.getmServerMessage());
            }
        },applyOrderInfo);
    }

    @Override
    public void cancelApply(NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        // The INewOaCustomInt success callback takes no arguments, so the view is told only that
        // the withdrawal succeeded.
        newOaApplyService.cancelSubsidyCancelApply(new INewOaCustomInt() {
            @Override
            public void success() {
                mView.cancelApplySuccess();
            }

            @Override
            public void failure(NetError error) {
                mView.cancelApplyFailure(error.getmServerMessage());
            }
        },newOaComputerSubsidyCancelApply);
    }
}
