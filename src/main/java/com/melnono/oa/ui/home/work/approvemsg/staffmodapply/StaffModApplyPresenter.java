/*
 * Loads the detail of one application and submits an approval decision for it, using one detail
 * service and one approve service held per presenter. Results go to the attached view only if one
 * is still set. Each request is bracketed by global EventBus posts: a close-viewpage event before
 * the call and an open-viewpage event in both the success and failure callbacks. Subscribers
 * therefore see close and open in pairs, whichever way the request ends.
 */
package com.melnono.oa.ui.home.work.approvemsg.staffmodapply;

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

public class StaffModApplyPresenter extends BasePresenter<IStaffModApplyContract.IStaffModApplyView>
        implements IStaffModApplyContract.IStaffModApplyPresenter {
    public StaffModApplyPresenter(Activity activity) {
        super(activity);
    }

    private ApplyDetailService applyDetailService
            = new ApplyDetailService();
    private ApproveService approveService
            = new ApproveService();

    @Override
    public void getData(long id, int applyReqType, int applyType) {
        // Posted before the request starts; both callbacks below post the matching open event, so
        // no result path leaves the pair unbalanced.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                // The view can be detached before the asynchronous reply arrives, so it is checked
                // here; the open event is still posted either way.
                if (mView != null) {
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {
                if (mView != null) {
                    // Only the server message is passed to the view, and netError is dereferenced
                    // without a null check.
                    mView.getDataFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void applySuggess(long id, final int opts, String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        // The message comes before opts here, which is the reverse of this method's own parameter
        // order.
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null) {
                    mView.applySuccess(opts);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    mView.applyFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
