/*
 * Loads one leave application's detail and submits an approval decision for it, each through a
 * service whose callback reports back to the attached view. Both requests are bracketed by
 * EventBus broadcasts: a close-viewpage event is posted before the call and an open-viewpage event
 * after it succeeds or fails. Other components are therefore told before and after each request.
 */
package com.melnono.oa.ui.home.work.approvemsg.leaveapply;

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

public class LeaveApplyPresenter extends BasePresenter<ILeaveApplyContract.ILeaveApplyView>
        implements ILeaveApplyContract.ILeaveApplyPresenter {
    /**
     * Both services are created once per presenter and reused for every call it makes.
     */
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public LeaveApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getData(long id, int applyReqType, int archiveStatus) {
        // Posted before the request starts. Each callback below posts the matching open event, so
        // the pair stays balanced whether the request succeeds or fails.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(id, applyReqType, archiveStatus, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity content) {
                // mView can be null once the view has detached. The result is then dropped, but
                // the open event is still posted.
                if (mView != null){
                    mView.getDataSuccess(content);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError error) {
                if (mView != null){
                    mView.getDataFailure(error.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void applySuggess(long id, final int opts, String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        // The message comes before opts here, the reverse of this method's own parameter order.
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null){
                    // opts is handed back unchanged so the view can tell which decision succeeded.
                    // It is final because the anonymous listener captures it.
                    mView.applySuccess(opts);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError error) {
                if (mView != null){
                    mView.applyFailure(error.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
