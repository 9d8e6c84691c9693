/*
 * Mediates between the refund-detail view and two services: one fetches the record, the other
 * recalls the application. Each result is forwarded to the view only while mView is non-null, so
 * late callbacks after detaching are dropped. Around every fetch, a close event is posted on the
 * EventBus first and an open event after the result, whether it succeeded or failed.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail;

import android.app.Activity;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.manage.entity.response.RevokeResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IRefundDetailListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IRevokeServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.RefundDetailService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.RevokeService;
import com.melnono.oa.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 本类作用: 还款详情Presenter
 */
public class RefundDetailPresenter extends BasePresenter<IRefundDetailContract.IRefundDetailView>
        implements
        IRefundDetailContract.IRefundDetailPresenter {

    /**
     * Both services are created once per presenter and reused for every call.
     */
    private RefundDetailService mRefundDetailService;
    private RevokeService mRevokeService;

    public RefundDetailPresenter(Activity activity) {
        super(activity);
        mRefundDetailService = new RefundDetailService();
        mRevokeService = new RevokeService();
    }

    @Override
    public void loadData(int receiptId, String processInstanceId, final Boolean isRefresh) {
        // Posted before the request starts, so the paired open event below always follows it, even
        // if the view is gone.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));
        mRefundDetailService.queryRefundDetail(receiptId, processInstanceId, new IRefundDetailListener() {
            @Override
            public void success(QueryRefundDetailEntity entity) {

                // isRefresh is captured by the callback and handed back unchanged, so the view can
                // tell which kind of load finished.
                if (mView != null) {
                    mView.loadDataSuccess(entity,isRefresh);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void failure(String error) {
                if (mView != null) {
                    mView.loadDataFailure(error,isRefresh);
                }
                // Mirrors the success path, so the close event is never left unmatched.
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }

    @Override
    public void revoke(int receiptId, String processInstanceId) {
        // The third argument is passed as a fixed value on every call.
        mRevokeService.revoke(receiptId, processInstanceId, 0, new IRevokeServiceListener() {
            @Override
            public void onRevokeSuccess(RevokeResponse response) {
                if (mView != null) {
                    mView.onRevokeSuccess();
                }
            }

            @Override
            public void onRevokeFailed(NetError error) {
                if (mView != null) {
                    // Only the server message from the NetError reaches the view, which shows it
                    // in a dialog.
                    mView.onRevokeFailed(error.getmServerMessage());
                }
            }
        });
    }
}
