/*
 * Loads an approval's detail and submits an approval decision, passing each result to the attached
 * view. Each call posts APPROVAL_DETAIL_CLOSE_VIEWPAGE on EventBus before its request and
 * APPROVAL_DETAIL_OPEN_VIEWPAGE once it finishes, on success and on failure alike, so subscribers
 * can hide another panel while the request runs. Callbacks check mView for null, so a detached
 * view skips only the view update and the open event is still posted.
 */
package com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply;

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

public class DeferredAttendanceApplyPresenter extends BasePresenter<IDeferredAttendanceApplyContract.IDeferredAttendanceApplyView> implements IDeferredAttendanceApplyContract.IDeferredAttendanceApplyPresenter {
    /**
     * Each presenter creates its own service instances.
     */
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public DeferredAttendanceApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getData(long applyId, int isDetail, int messageId) {
        //请求期间发送事件把审批详情的另一个面板隐藏
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        // applyId, isDetail and messageId are passed through unchanged to the service.
        applyDetailService.getData(applyId, isDetail, messageId, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity data) {
                if (mView != null) {
                    mView.getDataSuccess(data);
                }

                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {
                if (mView != null) {
                    // Only the server message string reaches the view, not the NetError itself.
                    mView.getDataFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));

            }
        });

    }

    /**
     * optType is final so the callback can hand the same value back to applySuccess.
     */
    @Override
    public void applySuggess(long applyId, final int optType, String opinionTxt) {
        //请求期间隐藏面板
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        // The service takes the opinion text before the operation type, the reverse of this
        // method's parameter order.
        approveService.approve(applyId, opinionTxt, optType, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {

                if (mView != null) {
                    mView.applySuccess(optType);

                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    //吐司 报错信息
                    mView.applyFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
