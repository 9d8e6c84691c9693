/*
 * Connects the application screen to NewOaApplyService: each contract method makes one service
 * call and forwards the result to a matching view callback. The service is created once per
 * presenter and exposed through a getter, so the activity can call resubmit, cancel and message
 * requests on it directly.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.utils.ErrorUtils;

public class VirtualCurrencyApplyPresenter extends BasePresenter<IVirtualCurrencyApplyContract.IVirtualCurrencyApplyView>
        implements IVirtualCurrencyApplyContract.IVirtualCurrencyApplyPresenter {
    private NewOaApplyService newOaApplyService;

    /**
     * Builds the service here, so every call from this presenter and from the activity goes
     * through one instance.
     */
    public VirtualCurrencyApplyPresenter(Activity activity) {
        super(activity);
        newOaApplyService = new NewOaApplyService();
    }

    public NewOaApplyService getNewOaApplyService() {
        return newOaApplyService;
    }

    @Override
    public void submitOrZeroDarft(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        // A successful call that returns no body is reported to the view as a failure with a fixed
        // message rather than as success.
        newOaApplyService.createVirtualCoinsApplyAndCommitData(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                if (common01Response == null) {
                    mView.submitOrZeroDarftFailure("获取数据失败");
                } else
                    mView.submitOrZeroDarftSuccess(common01Response);
            }

            @Override
            public void failure(NetError error) {
                // Submit errors pass the raw server message, without the ErrorUtils step that the
                // other two calls apply.
                mView.submitOrZeroDarftFailure(error.getmServerMessage());
            }
        }, newOaCommon01ApplyRequest);
    }

    @Override
    public void getInitData() {
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse data) {
                // Forwards only the userInfoDto part of the response; the view treats it as the
                // current applicant.
                mView.getInitDataSuccess(data.userInfoDto);
            }

            @Override
            public void failure(NetError error) {
                // The error goes through ErrorUtils.isNeedViewRealErrorMsg first, and the view
                // receives the message of the error it returns.
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(netError.getmServerMessage());

            }
        });
    }

    @Override
    public void queryDetail(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        newOaApplyService.copyVirtualCoinsDatails(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                // The response is forwarded as is, even when it is null.
                mView.queryDetailSuccess(common01Response);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.queryDetailFailure(netError.getmServerMessage());
            }
        }, newOaCommon01ApplyRequest);
    }
}
