/*
 * Defines the contract between the seal application screen and its presenter: the presenter starts
 * four requests, and the view receives a success or a failure callback for three of them, with
 * each failure carrying only an error message string.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply;

import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;

public class INewOaOfficialBusinessStampApplyContract {
    interface INewOaOfficialBusinessStampApplyView {
        void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse);

        void getInitDataFailure(String errorMsg);

        void createAndCommitDataSuccess(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse);

        void createAndCommitDataFailure(String errorMsg);

        void getDetailsDataSuccess(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse);

        void getDetailsDataFailure(String errorMsg);
    }

    interface INewOaOfficialBusinessApplyPresenter {
        void getInitData();

        void createAndCommitData(NewOaOfficialBusinessCommitReApply newOaOfficialBusinessCommitReApply);

        void getDetailsData(NewOaOfficialBusinessCommitReApply.GetDetailsReq getDetailsReq);

        /**
         * No view callback pairs with this request, so its outcome is never reported back to the
         * screen.
         */
        void submissionMsg(SendMsgReq sendMsgReq);

    }
}
