/*
 * Carries the screen's four requests to NewOaApplyService and routes each callback to the view.
 * The initial-data, commit and detail requests report success with the service's response and
 * failure with a message string. Each failure first passes through
 * ErrorUtils.isNeedViewRealErrorMsg, and the view gets the server message of the result.
 * submissionMsg forwards its request without a callback, so its outcome never reaches the view.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.utils.ErrorUtils;

public class NewOaOutSideStampApplyPresenter extends BasePresenter<INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView> implements INewOaOutSideStampApplyContract.INewOaOutSideStampApplyPresenter {
    /**
     * One service instance per presenter, shared by all four requests.
     */
    private NewOaApplyService newOaApplyService = new NewOaApplyService();

    public NewOaOutSideStampApplyPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getInitUserData() {
        // Initial user data comes from the service's getPublicStampInitData call.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                mView.getInitDataSuccess(newOaBusinessUserData);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(netError.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        // The request is passed after the callback; the view's success handler then sends the
        // notification and closes the screen.
        newOaApplyService.commitSealTakeawayApplyV2(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                mView.createAndCommitDataSuccess(common01Response);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.createAndCommitDataFailure(netError.getmServerMessage());
            }
        }, newOaCommon01ApplyRequest);
    }

    @Override
    public void getDetailsData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        newOaApplyService.sealTakeawayApplyV2Datails(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                mView.getDetailsDataSuccess(common01Response);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getDetailsDataFailure(netError.getmServerMessage());
            }
        }, newOaCommon01ApplyRequest);
    }

    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // No callback is given here, so neither success nor failure of the message is reported.
        newOaApplyService.sendMsg(sendMsgReq);
    }
}
