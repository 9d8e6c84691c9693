/*
 * Pairs a view interface with a presenter interface for the computer subsidy cancellation
 * application screen. The view reacts to presenter requests through success and failure callbacks,
 * and every failure carries only an error message string. Requests run from the presenter to the
 * view: initial data, first submission, resubmission, detail lookup and withdrawal each have a
 * matching success and failure pair. getData, applySuggess and submissionMsg have no view
 * callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply;

import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApplyInitData;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidyApplyReq;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyFormResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyReSubmitResponse;

public class INewOaComputerSubsidyCancelApplyContract {
    /**
     * Implemented by the screen. Each success method receives the typed server result, and its
     * failure twin receives a message string.
     */
    interface INewOaComputerSubsidyCancelApplyView{

        void getInitDataSuccess(NewOaComputerSubsidyCancelApplyInitData bean);
        void getInitDataFailure(String errorMsg);

        void submissionDataSuccess(SelfProvidedPcCancelSubsidiesApplyFormResponse response);
        void submissionDataFailure(String errorMsg);


        /**
         * Called when the presenter's reSubmissionDataSuccess request completes. Despite the name,
         * that presenter method sends the request.
         */
        void reSubmissionDataSuccess(SelfProvidedPcCancelSubsidiesApplyReSubmitResponse response);
        void reSubmissionDataFailure(String errorMsg);

        void getDataDetailsSuccess(NewOaComputerCancelSubsidyApplyDetailsResponse response);
        void getDataDetailsFailure(String errorMsg);

        /**
         * Carries no payload, so the screen learns only that the withdrawal went through.
         */
        void cancelApplySuccess();
        void cancelApplyFailure(String errorMsg);
    }

    /**
     * Entry points the screen calls. Results come back asynchronously through the view interface
     * rather than as return values.
     */
    interface INewOaComputerSubsidyCancelApplyPresenter{

        void getData(long id,int applyReqType,int applyType);
        void applySuggess(long id,int opts,String suggessMsg);

        void getInitData();
        void submissionData(SelfProvidedPcCancelSubsidyApplyReq selfProvidedPcCancelSubsidyApplyReq);
        /**
         * Has no partner on the view, so the screen gets no outcome for a sent message.
         */
        void submissionMsg(SendMsgReq sendMsgReq);
        void reSubmissionDataSuccess(NewOaComputerCancelSubsidyReApply newOaComputerCancelSubsidyReApply);
        void getDataDetails(ApplyOrderInfo applyOrderInfo);
        void cancelApply(NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply);
    }
}
