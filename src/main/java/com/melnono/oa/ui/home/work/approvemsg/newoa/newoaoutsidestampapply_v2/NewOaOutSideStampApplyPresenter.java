/*
 * Forwards each contract call to one NewOaApplyService and hands the outcome to mView. Every
 * failure goes through ErrorUtils.isNeedViewRealErrorMsg, and only the resulting server message
 * string reaches the view. submissionMsg is the only call with no result passed back.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2;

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

    private NewOaApplyService newOaApplyService;
    public NewOaOutSideStampApplyPresenter(Activity activity) {
        super(activity);
        // Each presenter owns its own service instance, which all four calls use.
        newOaApplyService = new NewOaApplyService();
    }

    @Override
    public void getInitUserData() {
        // Init user data comes from the service's getPublicStampInitData call. The business user
        // data it returns is passed to the view unchanged.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse businessUserData) {
                mView.getInitDataSuccess(businessUserData);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(netError.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(NewOaCommon01ApplyRequest newOaTakeOutStampReApply) {
        // The callback comes first and the request second. The response is passed on as is, and
        // createAndCommitDataSuccess reads its id and appliCode.
        newOaApplyService.commitSealTakeawayApplyV2(new INewOaCommonData() {
            @Override
            public void success(Common01Response response) {
                mView.createAndCommitDataSuccess(response);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.createAndCommitDataFailure(netError.getmServerMessage());
            }

        }, newOaTakeOutStampReApply);
    }

    @Override
    public void getDetailsData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {

        // The detail fetch takes the same request type, with appliCode and type set by the
        // activity, and its Common01Response fills the form.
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
    public void submissionMsg(SendMsgReq sReq) {
        // Hands the request to the service and gives no callback, so the view never learns whether
        // the message was sent.
        newOaApplyService.sendMsg(sReq);
    }
}
