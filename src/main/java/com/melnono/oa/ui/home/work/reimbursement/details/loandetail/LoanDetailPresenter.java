/*
 * Presenter for the loan detail screen: it passes load, revoke and approve requests to three
 * service objects and turns each asynchronous callback into a call on the attached view. A
 * callback reaches the view only when mView, inherited from BasePresenter, is non-null. Results
 * that arrive while mView is null are dropped. Each load is wrapped by two EventBus posts: a close
 * event before the request, and an open event once it finishes, whether it succeeds or fails.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.loandetail;

import android.app.Activity;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.LoanDetailResponse;
import com.melnono.oa.manage.entity.response.RevokeResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ApproveService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IApproveServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ILoanDetailServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IRevokeServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.LoanDetailService;
import com.melnono.oa.manage.service.impl.reimbursement.detail.RevokeService;
import com.melnono.oa.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class LoanDetailPresenter extends BasePresenter<ILoanDetailContract.ILoanDetailView> implements ILoanDetailContract.ILoanDetailPresenter {

    private LoanDetailService mLoanDetailService;
    private RevokeService mRevokeService;
    private ApproveService mApproveService;
    /**
     * The presenter creates its own service instances here and reuses them for every later
     * request. They therefore exist before loadData, revoke or approve can run.
     */
    public LoanDetailPresenter(Activity mActivity) {
        super(mActivity);
        mLoanDetailService = new LoanDetailService();
        mRevokeService = new RevokeService();
        mApproveService = new ApproveService();
    }

    @Override
    public void loadData(int formId, String taskId, Boolean showPageProgress) {
        // This is posted before the request starts. Both callbacks below post the matching open
        // event, so a listener sees one close followed by one open for each load, provided the
        // service invokes one of the callbacks.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        mLoanDetailService.getData(formId, taskId, new ILoanDetailServiceListener() {
            @Override
            public void getDataSuccess(LoanDetailResponse response) {
                if (mView != null) {
                    // The second argument is false on this path, and the view receives only the
                    // entity field of the response.
                    mView.loadDataSuccess(response.mLoanDetailEntity,false);
                }
                // This is posted outside the null check, so subscribers are notified even when no
                // view is attached.
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getDatafailure(NetError response) {
                if (mView != null) {
                    // Only the server message text of the NetError is passed on, not the error
                    // object itself.
                    mView.loadDataFailure(response.getmServerMessage(),false);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void revoke(int formId,String taskId,int taskType) {
        // A successful revoke passes no data to the view; the RevokeResponse is received but not
        // forwarded.
        mRevokeService.revoke(formId, taskId, taskType, new IRevokeServiceListener() {
            @Override public void onRevokeSuccess(RevokeResponse response) {
                if(mView != null) {
                    mView.onRevokeSuccess();
                }
            }

            @Override public void onRevokeFailed(NetError netError) {
                if(mView != null) {
                    mView.onRevokeFailed(netError.getmServerMessage());
                }
            }
        });
    }

    @Override public void approve(boolean pass, String opinion, long reportFormId, int taskType, String taskId, int formId) {
        mApproveService.approve(pass, opinion, reportFormId, taskType, taskId,formId, new IApproveServiceListener() {
            @Override public void onApproveSuccess() {
                if(mView != null) {
                    mView.onApproveSuccess();
                }
            }

            @Override public void onApproveFailed(NetError netError) {
                if(mView != null) {
                    mView.onApproveFailed(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void approveFor2_8_2(boolean pass, String opinion, long reportFormId, int taskType, String taskId, int formId, Integer homePageType, String homePageKey, Long homePageTime) {
        mApproveService.approveFor2_8_2(pass, opinion, reportFormId, taskType, taskId,formId, homePageType,homePageKey,homePageTime,new IApproveServiceListener() {
            @Override public void onApproveSuccess() {
                if(mView != null) {
                    mView.onApproveSuccess();
                }
            }

            @Override public void onApproveFailed(NetError netError) {
                if(mView != null) {
                    mView.onApproveFailed(netError.getmServerMessage());
                }
            }
        });
    }


}
