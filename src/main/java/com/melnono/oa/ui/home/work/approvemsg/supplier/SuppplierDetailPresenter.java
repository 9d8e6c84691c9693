/*
 * Drives a supplier approval detail screen: it forwards load, revoke and approve requests to three
 * service objects held for the presenter's lifetime, and passes each callback to the attached
 * view. Loading is wrapped in EventBus messages that close the approval detail pager before the
 * request and reopen it afterwards, whether the request succeeds or fails. Every callback checks
 * mView for null first, so a result that arrives after the view is gone is dropped without an
 * error.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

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

public class SuppplierDetailPresenter extends BasePresenter<IRequestSupplierDetailContract.IRequestSupplierDetailView> implements IRequestSupplierDetailContract.IRequestSupplierDetailPresenter {


    /**
     * These service fields are never reassigned, so every load, revoke or approve call from this
     * presenter goes through the same instance.
     */
    private ReimbursementDetailService mReimbursementDetailService = new ReimbursementDetailService();
    private RevokeService mRevokeService = new RevokeService();
    private ApproveService mApproveService = new ApproveService();

    public SuppplierDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void loadData(int id, String usageTimeType,final Boolean isRefresh) {
        //关闭审批明细ViewPager
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        // The close event is posted before the request starts, so the pager stays closed while the
        // data is loading. isRefresh is not used here and is handed back to the view unchanged in
        // both callbacks.
        mReimbursementDetailService.getDataForSupplier(id, usageTimeType,new IReimbursementDetailServiceListener() {
            @Override
            public void getDataSuccess(ReimbursementDetailResponse reimbursementDetailResponse) {
                if(mView != null){
                    mView.loadDataSuccess(reimbursementDetailResponse.mReimbursementDetailEntity,isRefresh);
                }
                // The open event is posted outside the mView check, so the pager reopens even when
                // no view is attached.
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getDatafailure(NetError netError) {
                if(mView != null){
                    // Only the server message is taken from the NetError and passed on, not the
                    // error object itself.
                    mView.loadDataFailure(netError.getmServerMessage(),isRefresh);
                }

                // Failure posts the same open event as success, so a failed load never leaves the
                // pager closed.
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });

    }

    @Override
    public void revoke(int id, String usageTimeType, int type) {
        mRevokeService.revoke(id, usageTimeType, type, new IRevokeServiceListener() {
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

    @Override
    public void approve(boolean isPass, String comment, long taskId, int id, String usageTimeType, int type) {
        // All six arguments go to the service unchanged. The success callback has no response
        // data, so the view gets no payload, only the signal.
        mApproveService.approve(isPass, comment, taskId, id, usageTimeType, type, new IApproveServiceListener() {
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
