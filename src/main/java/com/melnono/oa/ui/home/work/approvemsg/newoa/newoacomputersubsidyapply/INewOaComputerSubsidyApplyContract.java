/*
 * Declares the two sides of a model-view-presenter pair for the computer subsidy application
 * screen. The view receives a success or failure callback for each request: user info, application
 * details, submit, resubmit and cancel. The presenter takes each request from the view and answers
 * through those callbacks.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply;

import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.request.NewOaComputerSubsidyApplyRequest;
import com.melnono.oa.manage.entity.response.NewOaComputerSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaFormInfoResponse;

import java.util.List;

public class INewOaComputerSubsidyApplyContract {
    /**
     * Each request has a success and a failure callback. Failures carry a message string, and the
     * view decides whether to show it.
     */
    interface INewOaComputerSubsidyApplyView{
        void submissionDataSuccess( NewOaFormInfoResponse dataResult);
        void submissionDataFailure(String msg);
        void getInitDataSuccess(UserInfoDto userInfoDto);
        void getInitDataFailure(String msg);
        void getDataDetailsSuccess(NewOaComputerSubsidyApplyDetailsResponse newOaComputerSubsidyApplyDetailsResponse);
        void getDataDetailsFailure(String msg);
        void reSubmissionDataSuccess(NewOaFormInfoResponse newOaFormInfoResponse);
        void reSubmissionDataFailure(String msg);
        void cancelApplySuccess();
        void cancelApplyFailure(String msg);


    }

    /**
     * Submit and resubmit take the form object plus local picture paths to send with it.
     * submissionMsg has no matching view callback.
     */
    interface INewOaComputerSubsidyApplyPresenter{
        void submissionDataSuccess(NewOaComputerSubsidyApplyRequest newOaComputerSubsidyApplyRequest, List<String> picPathList);
        void getInitData();
        void getDataDetails(ApplyOrderInfo applyOrderInfo);
        void reSubmissionDataSuccess(NewOaComputerSubsidyReApply newOaComputerSubsidyReApply,final List<String> picPathList);
        void cancelApply(NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply);
        void submissionMsg(SendMsgReq sendMsgReq);
    }
}
