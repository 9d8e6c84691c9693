/*
 * Turns the fragment's load, revoke and approve requests into service calls and hands each result
 * back to the view. Every callback checks mView first, so results that arrive while it is null are
 * dropped. Failures from revoke and approve pass on the server message taken from NetError.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;
import com.melnono.oa.manage.entity.request.ReimbursementDetailRequest;
import com.melnono.oa.manage.entity.response.RevokeResponse;
import com.melnono.oa.manage.service.impl.reimbursement.delay.DelayReimbursementService;
import com.melnono.oa.manage.service.impl.reimbursement.delay.IDelayReimbursementDetailListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ApproveService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IApproveServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IRevokeServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.RevokeService;
import com.melnono.oa.ui.base.BasePresenter;

public class DelayReimbursementDetailPresenter extends BasePresenter<IDelayReimbursementDetailContract.View> implements IDelayReimbursementDetailContract.Presenter {

    /**
     * Each presenter owns its own detail, approve and revoke service instances.
     */
    private DelayReimbursementService delayReimbursementService = new DelayReimbursementService();
    private ApproveService mApproveService = new ApproveService();
    private RevokeService mRevokeService = new RevokeService();


    public DelayReimbursementDetailPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Builds the detail request from the receipt id and process instance id. isRefresh is not used
     * in the request; it is only passed back to the matching view callback.
     */
    @Override
    public void loadData(int receiptId, String processInstanceId, final Boolean isRefresh) {
        ReimbursementDetailRequest reimbursementDetailRequest = new ReimbursementDetailRequest();
        reimbursementDetailRequest.processInstanceId = processInstanceId;
        reimbursementDetailRequest.receiptId = receiptId;

        delayReimbursementService.getDetailData(reimbursementDetailRequest, new IDelayReimbursementDetailListener() {
            @Override
            public void success(DelayReimbursementDetailEntity delayReimbursementDetailEntity) {
                if (mView != null) {
                    mView.loadDataSuccess(delayReimbursementDetailEntity, isRefresh);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.loadDataFailure(msg, isRefresh);
                }
            }
        });
    }

    /**
     * The three identifiers go to the revoke service unchanged; success carries no data on to the
     * view.
     */
    @Override
    public void revoke(int receiptId, String processInstanceId, int receiptType) {
        mRevokeService.revoke(receiptId, processInstanceId, receiptType, new IRevokeServiceListener() {
            @Override
            public void onRevokeSuccess(RevokeResponse revokeResponse) {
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

    /**
     * One call covers both pass and reject; agree chooses which, and suggestMsg carries the
     * opinion text.
     */
    @Override
    public void approve(boolean agree, String suggestMsg, long taskId, int receiptId, String processInstanceId, int receiptType) {
        mApproveService.approve(agree, suggestMsg, taskId, receiptId, processInstanceId, receiptType, new IApproveServiceListener() {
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
