/*
 * Presenter for a funds-request approval detail screen: it loads the detail record and sends
 * revoke, agree/reject and an extended approval request through three service objects. Each call
 * hands its service an anonymous listener. That listener forwards either the result or the
 * NetError's server message to the attached view, and skips the view when mView is null. Loading
 * sits between two EventBus posts: a close-pager event before the request, and an open-pager event
 * after either outcome.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

import android.app.Activity;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.ReimbursementDetailResponse;
import com.melnono.oa.manage.entity.response.RevokeResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ApproveService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IApproveServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IReimbursementDetailServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IRevokeServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ReimbursementDetailService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.RevokeService;
import com.melnono.oa.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class RequestFundsDetailPresenter extends BasePresenter<IRequestFundsDetailContract.IRequestFundsDetailView> implements IRequestFundsDetailContract.IRequestFundsDetailPresenter {

    //请求数据Service
    private ReimbursementDetailService mReimbursementDetailService;

    //撤销Service
    private RevokeService mRevokeService;

    //同意和驳回Service
    private ApproveService mApproveService;

    public RequestFundsDetailPresenter(Activity context) {

        super(context);

        // The three services are built once here and reused for every request this presenter
        // sends; no method replaces them.
        this.mReimbursementDetailService = new ReimbursementDetailService();
        this.mRevokeService = new RevokeService();
        this.mApproveService = new ApproveService();
    }

    /**
     * 请求数据
     *
     * @param receiptId
     */
    @Override
    public void loadData(final int receiptId, final String processInstanceId, final Boolean isRefresh) {

        // This is posted before the request starts. Both callbacks below post the matching open
        // event, so a close is always followed by an open, whether the load succeeds or fails.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));

        mReimbursementDetailService.getDataForRequestFunds(receiptId, processInstanceId, new IReimbursementDetailServiceListener() {
            @Override
            public void getDataSuccess(ReimbursementDetailResponse response) {
                if (mView != null) {
                    // isRefresh is passed back unchanged, together with the entity taken out of
                    // the response.
                    mView.loadDataSuccess(response.mReimbursementDetailEntity, isRefresh);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getDatafailure(NetError netError) {

                if (mView != null) {
                    // Only the server message of the NetError reaches the view; isRefresh goes
                    // along as on success.
                    mView.loadDataFailure(netError.getmServerMessage(), isRefresh);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    /**
     * 撤销申请
     *
     * @param receiptId     审批详情ID
     * @param processKey    审批流程Key
     * @param reimbursement 审批类型
     */
    @Override
    public void revoke(int receiptId, String processKey, int reimbursement) {
        // The RevokeResponse is not inspected; a successful revoke only triggers the view's
        // success callback.
        mRevokeService.revoke(receiptId, processKey, reimbursement, new IRevokeServiceListener() {
            @Override
            public void onRevokeSuccess(RevokeResponse revokeEntity) {
                if (mView != null) {
                    mView.onRevokeSuccess();
                }
            }

            @Override
            public void onRevokeFailed(NetError netError) {
                if (mView != null) {
                    mView.onRevokeFailed(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void approve(boolean isAgree, String advice, long taskId, int receiptId, String processKey, int reimbursement) {
        // The view is checked for null in each callback because the listener runs only after the
        // request returns.
        mApproveService.approve(isAgree, advice, taskId, receiptId, processKey, reimbursement, new IApproveServiceListener() {
            @Override
            public void onApproveSuccess() {
                if (mView != null) {
                    mView.onApproveSuccess();
                }
            }

            @Override
            public void onApproveFailed(NetError netError) {
                if (mView != null) {
                    mView.onApproveFailed(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void approveFor2_8_2(boolean isAgree, String advice, long taskId, int receiptId, String processKey, int reimbursement,
                                Integer opType, String lastKey, Long replyUser) {

        // This follows the same flow as approve, and passes opType, lastKey and replyUser through
        // to the service. Both variants report through the same onApproveSuccess and
        // onApproveFailed view methods, so the view gets no sign of which one was used.
        mApproveService.approveFor2_8_2(isAgree, advice, taskId, receiptId, processKey, reimbursement,
                opType, lastKey, replyUser, new IApproveServiceListener() {
                    @Override
                    public void onApproveSuccess() {
                        if (mView != null) {
                            mView.onApproveSuccess();
                        }
                    }

                    @Override
                    public void onApproveFailed(NetError netError) {
                        if (mView != null) {
                            mView.onApproveFailed(netError.getmServerMessage());
                        }
                    }
                });
    }

}
