/*
 * Connects the replace-invoice apply screen to NewOaApplyService. Each presenter method passes the
 * service an anonymous callback together with the request object. The callback forwards the
 * outcome to the matching success or failure method on the attached view, and failures carry the
 * server message taken from NetError. Create, resubmit and details treat a null payload as a
 * failure and report a fixed local message instead. submissionMsg has no callback, so its outcome
 * never reaches the view.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceDetails;
import com.melnono.oa.manage.service.impl.newoa.INewOaUserInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

public class NewOaReplaceInvoiceApplyPresenter extends BasePresenter<INewOaReplceInvoiceApplyContract.INewOaReplceInvoiceApplyView> implements INewOaReplceInvoiceApplyContract.INewOaReplceInvoiceApplyPresenter {
    /**
     * Created once in the constructor and shared by every request this presenter makes.
     */
    private NewOaApplyService newOaApplyService;

    public NewOaReplaceInvoiceApplyPresenter(Activity mContext) {
        super(mContext);
        newOaApplyService = new NewOaApplyService();
    }

    @Override
    public void getInitData() {
        // Loads the user data that seeds the form. Both outcomes go to the view unchanged, with no
        // null check on the result.
        newOaApplyService.getComputerSubsidyApplyInitData(new INewOaUserInfo() {
            @Override
            public void success(UserInfoDto data) {
                mView.getInitDataSuccess(data);
            }

            @Override
            public void failure(NetError netError) {
                mView.getInitDataFailure(netError.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        newOaApplyService.replaceInvoiceCreateAndCommitData(new INewOaReplaceInvoiceCreateAndCommitInfo() {
            @Override
            public void success(NewOaReplaceInvoiceDataResponse data) {
                // The outer response is dereferenced directly. Only a null inner payload is turned
                // into a failure, using the fixed message.
                if (data.data != null) {
                    mView.createAndCommitDataSuccess(data.data);
                } else {
                    mView.createAndCommitDataFailure("获取数据失败");
                }
            }

            @Override
            public void failure(NetError netError) {
                mView.createAndCommitDataFailure(netError.getmServerMessage());
            }
        }, newOaReplaceInvoiceApply);
    }


    @Override
    public void getDetailsData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        // This callback receives the inner details object itself rather than a response wrapper,
        // so the null check applies to that object.
        newOaApplyService.replaceInvoiceDetails(new INewOaReplaceInvoiceDetails() {
            @Override
            public void success(NewOaReplaceInvoiceDetailsResponse.NewOaReplaceInvoiceDetails data) {
                if (data != null) {
                    mView.getDetailsDataSuccess(data);
                } else {
                    mView.createAndCommitDataFailure("获取数据失败");
                }
            }

            @Override
            public void failure(NetError netError) {
                mView.createAndCommitDataFailure(netError.getmServerMessage());
            }
        }, newOaReplaceInvoiceApply);
    }

    @Override
    public void reCommitData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        // Uses the same callback type as create, but reports through the view's reCommit methods,
        // so the view can tell a resubmission apart from a first commit.
        newOaApplyService.replaceInvoiceReCommitData(new INewOaReplaceInvoiceCreateAndCommitInfo() {
            @Override
            public void success(NewOaReplaceInvoiceDataResponse data) {
                if (data.data != null) {
                    mView.reCommitDataSuccess(data.data);
                } else {
                    mView.reCommitDataFailure("获取数据失败");
                }
            }

            @Override
            public void failure(NetError netError) {
                mView.reCommitDataFailure(netError.getmServerMessage());
            }
        }, newOaReplaceInvoiceApply);
    }

    @Override
    public void cancelApplyData(NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        newOaApplyService.cancelrReplaceInvoiceApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
            @Override
            public void success(NewOaReplaceInvoiceDataResponse data) {
                // Unlike create and resubmit, the inner payload is forwarded without a null check,
                // so the view receives whatever the response holds, including null.
                mView.cancelApplyDataSuccess(data.data);
            }

            @Override
            public void failure(NetError netError) {
                mView.cancelApplyDataFailure(netError.getmServerMessage());
            }
        }, newOaReplaceInvoiceApply);
    }

    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // The request is sent with no callback, so neither success nor failure is reported back to
        // the view.
        newOaApplyService.sendMsg(sendMsgReq);
    }
}
