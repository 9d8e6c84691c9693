/*
 * Runs the network calls for the settlement detail screen and sends each result back to the
 * attached view. Each public method starts one request on a service owned by this presenter and
 * answers through a listener. The listener calls mView only when a view is still attached;
 * otherwise the result is dropped. loadData also brackets its request with two EventBus notices:
 * close the view pager before the request, and open it again after success or failure.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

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

public class SettlementDetailPresenter extends BasePresenter<ISettlementDetailContract.ISettlementDetailView> implements ISettlementDetailContract.ISettlementDetailPresenter {

    /**
     * Each presenter creates its own three services, one for loading, one for revoking and one for
     * approving.
     */
    private ReimbursementDetailService mReimbursementDetailService = new ReimbursementDetailService();
    private RevokeService mRevokeService = new RevokeService();
    private ApproveService mApproveService = new ApproveService();

    public SettlementDetailPresenter(Activity activity) {
        super(activity);
    }

    /**
     * isRefresh is not sent to the service; it is returned unchanged to the view's success or
     * failure callback.
     */
    @Override
    public void loadData(int receiptId, String processInstanceId, Boolean isRefresh) {
        //通知ApprovalDetailFragment关闭Viewpager
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        mReimbursementDetailService.getDataForSettlement(receiptId,  processInstanceId, new IReimbursementDetailServiceListener() {
            @Override
            public void getDataSuccess(ReimbursementDetailResponse reimbursementDetailResponse) {
                if (mView != null) {
                    // The entity is taken from the response as is, and the fragment then reads its
                    // processAndTask and taskId.
                    mView.loadDataSuccess(reimbursementDetailResponse.mReimbursementDetailEntity, isRefresh);
                }
                //通知ApprovalDetailFragment打开Viewpager
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getDatafailure(NetError netError) {
                if (mView != null) {
                    // Only the server message is passed on; it may be null, and the fragment then
                    // shows no dialog or toast.
                    mView.loadDataFailure(netError.getmServerMessage(), isRefresh);
                }
                //通知ApprovalDetailFragment打开Viewpager
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void revoke(int receiptId,String processInstanceId, int type) {
        mRevokeService.revoke(receiptId,processInstanceId, type, new IRevokeServiceListener() {
            @Override
            public void onRevokeSuccess(RevokeResponse revokeResponse) {
                if (mView != null) {
                    // Success carries no data from the RevokeResponse; the view reloads the
                    // receipt itself.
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
    public void approve(boolean approved, String comment, long taskId, int receiptId,String processInstanceId, int receiptType) {

        // approved is true for agree and false for reject. The comment is sent as the user typed
        // it; only the reject path in the fragment requires it to be non-empty.
        mApproveService.approve(approved, comment, taskId, receiptId,processInstanceId, receiptType, new IApproveServiceListener() {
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
