/*
 * Runs the detail request and the approve action for the overtime screen through two services and
 * passes each result to the attached view. Both calls post APPROVAL_DETAIL_CLOSE_VIEWPAGE before
 * starting and APPROVAL_DETAIL_OPEN_VIEWPAGE in both the success and failure callbacks, so each
 * close is followed by an open once the service answers.
 */
package com.melnono.oa.ui.home.work.approvemsg.overtimeapply;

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

public class OvertimeApplyPresenter extends BasePresenter<IOvertimeApplyContract.IOvertimeApplyView> implements IOvertimeApplyContract.IOvertimeApplyPresenter {
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public OvertimeApplyPresenter(Activity activity) {
        super(activity);
    }


    @Override
    public void getData(long id, int applyReqType, int applyType) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                // When mView is null the result is dropped, but the open event is still posted so
                // the close sent before the request is always paired.
                if (mView != null) {
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {
                if (mView != null) {
                    // Only the server message is passed on; the view shows no text when it is null
                    // or empty.
                    mView.getDataFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }

    @Override
    public void applySuggess(long id, final int opts, String msg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));
        approveService.approve(id, msg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null) {
                    mView.applySuccess(opts);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    mView.applyFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }
}
