/*
 * Splits the business seal-use application screen into a view and a presenter. The presenter side
 * starts four requests: loading the user's profile data, creating and committing an application,
 * loading the details of an earlier application, and sending a follow-up message. The view side
 * has a success and a failure callback for the first three, and each failure callback carries only
 * a message string. submissionMsg has no matching view callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2;

import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

public class INewOaOfficialBusinessStampApplyContract {

    interface INewOaOfficialBusinessStampApplyView {
        void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse);
        void getInitDataFailure(String message);
        void createAndCommitDataSuccess(Common01Response common01Response);
        void createAndCommitDataFailure(String message);
        void getDetailsDataSuccess(Common01Response common01Response);
        void getDetailsDataFailure(String message);
    }


    interface INewOaOfficialBusinessApplyPresenter {
        public void getInitData();
        public void createAndCommitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);
        void getDetailsData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);
        void submissionMsg(SendMsgReq req);
    }

}
