/*
 * Connects the seal-takeaway form screen to NewOaApplyService: each view request becomes one
 * service call, whose callback reports back to the view. Every failure is run through
 * ErrorUtils.isNeedViewRealErrorMsg, and only the server message text reaches the view's matching
 * failure method. Initial user data comes from the public-stamp init call. Create, details,
 * resubmit and cancel use the take-out-stamp calls, with the view's request object passed straight
 * through. Message sending takes no callback, so its outcome never reaches the view.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaTakeOutStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.utils.ErrorUtils;

public class NewOaOutSideStampApplyPresenter extends BasePresenter<INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView>
        implements INewOaOutSideStampApplyContract.INewOaOutSideStampApplyPresenter{

    public NewOaOutSideStampApplyPresenter(Activity activity) {
        super(activity);
    }

    private NewOaApplyService newOaApplyService=new NewOaApplyService();
    @Override
    public void getInitUserData() {

        // Success and failure both reach the view, which closes its loading dialog in either case.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                mView.getInitDataSuccess(newOaBusinessUserData);
            }

            @Override
            public void failure(NetError error) {
                // The error is converted first, and the view receives only its server message
                // string.
                NetError error2=  ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(error2.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        newOaApplyService.takeOutStampCreateAndCommitData(new INewOaTakeOutStampInitData(){

            @Override
            public void success(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
                mView.createAndCommitDataSuccess(newOaTakeOutStampResponse);
            }

            @Override
            public void failure(NetError error) {
                NetError error2=  ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.createAndCommitDataFailure(error2.getmServerMessage());
            }
        },newOaTakeOutStampReApply);
    }

    @Override
    public void getDetailsData(NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        newOaApplyService.takeOutStampDataDetails(new INewOaTakeOutStampInitData(){

            @Override
            public void success(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
                mView.getDetailsDataSuccess(newOaTakeOutStampResponse);
            }

            @Override
            public void failure(NetError error) {
                NetError error2=  ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getDetailsDataFailure(error2.getmServerMessage());
            }
        },newOaTakeOutStampReApply);
    }

    @Override
    public void reCommitData(NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        newOaApplyService.takeOutStampReCommitData(new INewOaTakeOutStampInitData(){

            @Override
            public void success(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
                mView.reCommitDataSuccess(newOaTakeOutStampResponse);
            }

            @Override
            public void failure(NetError error) {
                NetError error2=  ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.reCommitDataFailure(error2.getmServerMessage());
            }
        },newOaTakeOutStampReApply);
    }

    @Override
    public void cancelApplyData(NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        newOaApplyService.takeOutStampCancelData(new INewOaTakeOutStampInitData(){

            @Override
            public void success(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
                mView.cancelApplyDataSuccess(newOaTakeOutStampResponse);
            }

            @Override
            public void failure(NetError error) {
                NetError error2=  ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.cancelApplyDataFailure(error2.getmServerMessage());
            }
        },newOaTakeOutStampReApply);
    }

    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // No callback is passed, so the view cannot tell whether the message was sent. The
        // activity calls this just before finishing.
        newOaApplyService.sendMsg( sendMsgReq);
    }


}
