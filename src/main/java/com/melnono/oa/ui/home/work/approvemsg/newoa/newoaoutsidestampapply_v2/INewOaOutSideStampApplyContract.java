/*
 * Declares the view and presenter interfaces for the stamp apply screen. The presenter starts the
 * loading of user data, the submission, the detail fetch and the message send, and the view gets
 * each result back through a success or failure call.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2;

import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

public class INewOaOutSideStampApplyContract {


    /**
     * The presenter reports each result here as one success call with the response object, or one
     * failure call with a message ready for display.
     */
    interface INewOaOutSideStampApplyView {

        void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse);

        void getInitDataFailure(String error);

        void createAndCommitDataSuccess(Common01Response common01Response);

        void createAndCommitDataFailure(String error);

        void getDetailsDataSuccess(Common01Response common01Response);

        void getDetailsDataFailure(String error);
    }


    /**
     * Implemented by NewOaOutSideStampApplyPresenter. The three data calls answer through the view
     * above, while submissionMsg reports nothing back.
     */
    interface INewOaOutSideStampApplyPresenter {

        void getInitUserData();

        void createAndCommitData(NewOaCommon01ApplyRequest newOaTakeOutStampReApply);

        void getDetailsData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest);

        void submissionMsg(SendMsgReq sReq);

    }
}
