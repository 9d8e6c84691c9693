/*
 * Declares what the stamp-application screen and its presenter must provide. The presenter starts
 * four operations: initial data, submission, details and a message send. The view gets success or
 * failure callbacks for the first three, with failures given as plain message strings.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3;

import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

public class INewOaOfficialBusinessStampApplyContract {


    /**
     * Package-private, so only types in this package can implement it; each load or submit has a
     * matching success and failure callback.
     */
    interface INewOaOfficialBusinessStampApplyView {

        public void getInitDataSuccess(NewOaBusinessUserDataResponse data);

        public void getInitDataFailure(String msg);

        public void createAndCommitDataFailure(String msg);

        public void createAndCommitDataSuccess(Common01Response data);

        public void getDetailsDataSuccess(Common01Response data);

        public void getDetailsDataFailure(String msg);
    }


    /**
     * These calls start network work and return nothing; results arrive later through the view
     * callbacks.
     */
    interface INewOaOfficialBusinessApplyPresenter {

        public void getInitData();

        public void submissionMsg(SendMsgReq Req);

        public void createAndCommitData(NewOaCommon01ApplyRequest req);

        public void getDetailsData(NewOaCommon01ApplyRequest req);

    }


}
