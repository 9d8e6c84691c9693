/*
 * Declares the view and presenter sides of a stamp application screen. The presenter takes
 * NewOaTakeOutStampReApply requests for create, details, cancel and recommit, plus a message
 * request. The view receives a NewOaTakeOutStampResponse on each of these successes and a message
 * string on each failure; initial user data arrives as a NewOaBusinessUserDataResponse instead.
 * Both interfaces are package-private, so only classes in this package can implement them.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply;

import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;

public class INewOaOutSideStampApplyContract {

    interface INewOaOutSideStampApplyView {

        void getInitDataSuccess(NewOaBusinessUserDataResponse response);

        void getInitDataFailure(String message);

        void createAndCommitDataSuccess(NewOaTakeOutStampResponse response);

        void createAndCommitDataFailure(String message);

        void getDetailsDataSuccess(NewOaTakeOutStampResponse response);

        void getDetailsDataFailure(String message);

        void cancelApplyDataSuccess(NewOaTakeOutStampResponse response);

        void cancelApplyDataFailure(String message);

        void reCommitDataSuccess(NewOaTakeOutStampResponse response);

        void reCommitDataFailure(String message);
    }


    interface INewOaOutSideStampApplyPresenter {

        void getInitUserData();

        void createAndCommitData(NewOaTakeOutStampReApply request);

        void getDetailsData(NewOaTakeOutStampReApply request);

        void cancelApplyData(NewOaTakeOutStampReApply request);

        void reCommitData(NewOaTakeOutStampReApply request);

        /**
         * No view callback matches this call, so no result comes back through this contract.
         */
        void submissionMsg(SendMsgReq request);
    }
}
