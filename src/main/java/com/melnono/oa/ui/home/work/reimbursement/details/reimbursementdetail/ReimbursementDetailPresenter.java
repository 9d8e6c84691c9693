/*
 * Presenter for the reimbursement detail screen. It passes load, revoke and approve requests to
 * three service objects and relays each asynchronous reply to the attached view. Every callback
 * checks mView first, so a reply that arrives after the view has gone is dropped. Loading also
 * posts EventBus messages that close a view page before the request and reopen it afterwards. The
 * receipt type must be set through setReceiptType before loadData, because loadData reads the
 * field while revoke and approve take the type as an argument.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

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

public class ReimbursementDetailPresenter extends BasePresenter<IReimbursementDetailContract.IReimbursementDetailView> implements IReimbursementDetailContract.IReimbursementDetailPresenter {
    /**
     * Read only by loadData. It stays 0 until setReceiptType is called.
     */
    private int receiptType;
    /**
     * Each service is created once per presenter and reused for every request of its kind.
     */
    private ReimbursementDetailService mReimbursementDetailService = new ReimbursementDetailService();
    private RevokeService mRevokeService = new RevokeService();
    private ApproveService mApproveService = new ApproveService();

    public ReimbursementDetailPresenter(Activity activity) {
        super(activity);
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    @Override
    public void loadData(int receiptId, String processInstanceId, Boolean isRefresh) {
        // The close message goes out before the request. Both the success and failure paths post
        // the matching open message, so subscribers see a close paired with an open whichever way
        // the request ends.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        mReimbursementDetailService.getData(receiptType, receiptId, processInstanceId, new IReimbursementDetailServiceListener() {
            @Override
            public void getDataSuccess(ReimbursementDetailResponse reimbursementDetailResponse) {
                // If the view has detached, the loaded entity is discarded, but the open event
                // below is still posted.
                if (null != mView) {
                    mView.loadDataSuccess(reimbursementDetailResponse.mReimbursementDetailEntity, false);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getDatafailure(NetError netError) {
                if (null != mView) {
                    mView.loadDataFailure(netError.getmServerMessage(), false);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void revoke(int receiptId, String processInstanceId, int receiptType) {
        mRevokeService.revoke(receiptId, processInstanceId, receiptType, new IRevokeServiceListener() {
            @Override
            public void onRevokeSuccess(RevokeResponse revokeResponse) {
                if (null != mView) {
                    mView.onRevokeSuccess();
                }
            }

            @Override
            public void onRevokeFailed(NetError netError) {
                if (null != mView) {
                    mView.onRevokeFailed(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void approve(boolean status, String comment, long taskId, int receiptId, String processInstanceId, int receiptType) {
        mApproveService.approve(status, comment, taskId, receiptId, processInstanceId, receiptType, new IApproveServiceListener() {
            @Override
            public void onApproveSuccess() {
                if (null != mView) {
                    mView.onApproveSuccess();
                }
            }

            @Override
            public void onApproveFailed(NetError netError) {
                if (null != mView) {
                    mView.onApproveFailed(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void approveFor2_8_2(boolean status, String comment, long taskId, int receiptId, String processInstanceId, int processType, Integer parentOption, String parentStepId, Long targetUserId) {
        mApproveService.approveFor2_8_2(status, comment, taskId, receiptId, processInstanceId, processType, parentOption, parentStepId, targetUserId, new IApproveServiceListener() {
            @Override
            public void onApproveSuccess() {
                if (null != mView) {
                    mView.onApproveSuccess();
                }
            }
            @Override
            public void onApproveFailed(NetError netError) {
                if (null != mView) {
                    mView.onApproveFailed(netError.getmServerMessage());
                }
            }
        });
    }
}
