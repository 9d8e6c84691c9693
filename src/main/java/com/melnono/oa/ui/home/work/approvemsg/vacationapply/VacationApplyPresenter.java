/*
 * Loads one approval task's detail and submits an approval decision, passing results to the
 * attached view. Each request posts an APPROVAL_DETAIL_CLOSE_VIEWPAGE event on the default
 * EventBus before the call starts. Once either callback runs, it posts an
 * APPROVAL_DETAIL_OPEN_VIEWPAGE event, so every close a request causes is followed by an open when
 * it finishes. Both service objects are created once per presenter and reused by every call.
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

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

public class VacationApplyPresenter extends BasePresenter<IVacationApplyContract.IVacationApplyView> implements IVacationApplyContract.IVacationApplyPresenter {
    private ApplyDetailService applyDetailService;
    private ApproveService approveService;

    public VacationApplyPresenter(Activity activity) {
        super(activity);
        applyDetailService = new ApplyDetailService();
        approveService = new ApproveService();
    }

    @Override
    public void getData(long taskId, int taskType, int branchId) {
        // The close event goes out before the request is issued. Both callbacks post the matching
        // open event, so a failed request does not leave the pager closed.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(taskId, taskType, branchId, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                // mView may be null if the view detached before the response came back; the open
                // event is still posted in that case.
                if(mView != null) {
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError error) {
                if(mView != null) {
                    mView.getDataFailure(error.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void applySuggess(long taskId, final int operation, String suggess) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        approveService.approve(taskId, suggess, operation, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView != null) {
                    mView.applySuccess(operation);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView != null) {
                    // Only the server message string reaches the view, not the whole NetError.
                    mView.applyFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
