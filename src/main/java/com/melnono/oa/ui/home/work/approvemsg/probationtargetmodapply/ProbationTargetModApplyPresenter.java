/*
 * Loads an approval form's detail and submits an approval opinion for it, handing each result to
 * the attached view. Both requests follow the same pattern: post an APPROVAL_DETAIL_CLOSE_VIEWPAGE
 * event on the default EventBus, start the service call, then post APPROVAL_DETAIL_OPEN_VIEWPAGE
 * in both the success and failure callbacks. The close and open events therefore bracket every
 * request, whatever its outcome. The view is called only while mView is non-null, but the open
 * event is posted either way.
 */
package com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply;

import android.app.Activity;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.approve.ApplyDetailService;
import com.melnono.oa.manage.service.impl.approve.ApproveService;
import com.melnono.oa.manage.service.impl.approve.IApplyDetailListener;
import com.melnono.oa.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class ProbationTargetModApplyPresenter
        extends BasePresenter<IProbationTargetModApplyContract.IProbationTargetModApplyView>
        implements IProbationTargetModApplyContract.IProbationTargetModApplyPresenter {
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public ProbationTargetModApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getData(long formId, final int approveId, int approveType) {
        // Posted before the request starts so the close is in place for the whole call; each
        // callback below must post the matching open event or the pager stays closed.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(formId, approveId, approveType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                // The view may have detached before the response arrives, so it is skipped when
                // null, while the open event is still posted.
                if (mView != null) mView.getDataSuccess(applyDetailCellEntity);
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError error) {
                // Only the server message string from the NetError reaches the view.
                if (mView != null) mView.getDataFailure(error.getmServerMessage());
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    // 审批意见
    @Override
    public void applySuggess(long formId, final int approveId, String content) {
        // Same close/open bracketing as getData, here around the approve call.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        approveService.approve(formId, content, approveId, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                // approveId is final so the anonymous listener can capture it and echo it back to
                // the view.
                if (mView != null) mView.applySuccess(approveId);
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError error) {
                if (mView != null) mView.applyFailure(error.getmServerMessage());
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
