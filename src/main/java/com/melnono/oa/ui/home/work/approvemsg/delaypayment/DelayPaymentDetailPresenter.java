/*
 * Passes the delay-payment detail screen's requests to the service layer and hands the results
 * back to the view. loadData fetches the detail, revoke withdraws the application, and approve or
 * approveFor2_8_2 submit a decision. Each call builds an anonymous listener that forwards success
 * or failure to the matching IDelayPaymentDetailContract.View method. Every callback first checks
 * mView, so a result that arrives while no view is attached is dropped. The three services are
 * created with the presenter and reused for every call.
 */
package com.melnono.oa.ui.home.work.approvemsg.delaypayment;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.DelayPaymentDetailEntity;
import com.melnono.oa.manage.entity.request.ReimbursementDetailRequest;
import com.melnono.oa.manage.entity.response.RevokeResponse;
import com.melnono.oa.manage.service.impl.reimbursement.delay.DelayPaymentService;
import com.melnono.oa.manage.service.impl.reimbursement.delay.IDelayPaymentDetailListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ApproveService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IApproveServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IRevokeServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.RevokeService;
import com.melnono.oa.ui.base.BasePresenter;

public class DelayPaymentDetailPresenter extends BasePresenter<IDelayPaymentDetailContract.View> implements IDelayPaymentDetailContract.Presenter {

    private DelayPaymentService delayPaymentService = new DelayPaymentService();
    private ApproveService mApproveService = new ApproveService();
    private RevokeService mRevokeService = new RevokeService();

    public DelayPaymentDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void loadData(int receiptId, String procInsId, final Boolean refreshFlag) {
        // The service takes a single request object, so the receipt id and process instance id are
        // copied onto a new ReimbursementDetailRequest on each load.
        ReimbursementDetailRequest request = new ReimbursementDetailRequest();
        request.processInstanceId = procInsId;
        request.receiptId = receiptId;

        delayPaymentService.getDetailData(request,
                new IDelayPaymentDetailListener() {
                    @Override
                    public void success(DelayPaymentDetailEntity delayReimbursementDetailEntity) {
                        if (mView != null) {
                            // refreshFlag is not read here. It is passed back unchanged to
                            // whichever of loadDataSuccess or loadDataFailure fires, so the view
                            // gets back the same flag it passed in.
                            mView.loadDataSuccess(delayReimbursementDetailEntity, refreshFlag);
                        }
                    }

                    @Override
                    public void failure(String message) {
                        if (mView != null) {
                            mView.loadDataFailure(message, refreshFlag);
                        }
                    }
                });
    }


    @Override
    public void revoke(int receiptId, String processInstanceId, int receiptType) {
        mRevokeService.revoke(receiptId, processInstanceId, receiptType, new IRevokeServiceListener() {
            @Override
            public void onRevokeSuccess(RevokeResponse revokeResponse) {
                if (mView != null)
                    mView.onRevokeSuccess();
            }

            @Override
            public void onRevokeFailed(NetError err) {
                // Only the NetError's server message reaches the view, which receives a String
                // rather than the error object.
                if (mView != null)
                    mView.onRevokeFailed(err.getmServerMessage());
            }
        });
    }

    @Override
    public void approve(boolean passApprovalFlag, String approvalMsg, long taskId, int receiptId, String processInstanceId, int receiptType) {
        // approve and approveFor2_8_2 handle success and failure in the same way. The latter only
        // passes three more values to the service: opType, transactor and nextNotifyUserId.
        mApproveService.approve(passApprovalFlag, approvalMsg, taskId, receiptId,
                processInstanceId, receiptType,
                new IApproveServiceListener() {

                    @Override
                    public void onApproveSuccess() {
                        if (mView != null)
                            mView.onApproveSuccess();
                    }

                    @Override
                    public void onApproveFailed(NetError err) {
                        if (mView != null)
                            mView.onApproveFailed(err.getmServerMessage());
                    }
                });
    }

    @Override
    public void approveFor2_8_2(boolean passApprovalFlag, String approvalMsg, long taskId, int receiptId, String processInstanceId, int receiptType, Integer opType, String transactor, Long nextNotifyUserId) {
        // The boxed opType and nextNotifyUserId are forwarded as given, with no check made here
        // before the service call.
        mApproveService.approveFor2_8_2(passApprovalFlag, approvalMsg, taskId, receiptId, processInstanceId, receiptType,
                opType, transactor, nextNotifyUserId, new IApproveServiceListener() {
                    @Override
                    public void onApproveSuccess() {
                        if (mView != null)
                            mView.onApproveSuccess();
                    }

                    @Override
                    public void onApproveFailed(NetError err) {
                        if (mView != null)
                            mView.onApproveFailed(err.getmServerMessage());

                    }
                });
    }
}
