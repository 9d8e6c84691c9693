/*
 * Loads one apply's detail and submits an approval opinion through two services, and passes each
 * outcome to the attached view. Each request is bracketed by EventBus events:
 * APPROVAL_DETAIL_CLOSE_VIEWPAGE is posted before the service call, and
 * APPROVAL_DETAIL_OPEN_VIEWPAGE is posted from both the success and the failure callback. As a
 * result, every request posts exactly one open event after its close event, whatever the result.
 * The view may be detached by the time a callback runs, so each callback checks mView for null
 * before using it, but it still posts the open event.
 */
package com.melnono.oa.ui.home.work.approvemsg.entryapply;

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

public class EntryApplyPresenter extends BasePresenter<IEntryApplyContract.IEntryApplyView> implements IEntryApplyContract.IEntryApplyPresenter {
    /**
     * Each presenter instance creates and owns its own service objects, so nothing is shared
     * between screens through these fields.
     */
    private ApplyDetailService applyDetailService=new ApplyDetailService();
    private ApproveService approveService=new ApproveService();


    public EntryApplyPresenter(Activity mContext) {
        super(mContext);
    }

    @Override
    public void getData(final long id, final int applyReqType, final int applyType) {
        // Posted before the request starts so that listeners get the close event first; the
        // matching open event comes only from the callbacks below.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity cellEntity) {
                if (mView != null) mView.getDataSuccess(cellEntity);
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void getApplyDetailFailure(NetError error) {
                // Only the server message from the NetError reaches the view; the rest of the
                // error object is dropped here.
                if (mView != null) mView.getDataFailure(error.getmServerMessage());
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }
    @Override
    public void applySuggess(long id, final int opts, String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));
        // The service takes the message before opts, which is the reverse of this method's
        // parameter order.
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null) mView.applySuccess(opts);
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void requestFailure(NetError error) {
                if (mView != null) mView.applyFailure(error.getmServerMessage());
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }
}
