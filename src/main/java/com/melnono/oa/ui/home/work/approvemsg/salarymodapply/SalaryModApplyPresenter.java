/*
 * Connects the salary adjustment detail screen to ApplyDetailService for fetching and
 * ApproveService for approve, reject and recall. Each request first posts
 * APPROVAL_DETAIL_CLOSE_VIEWPAGE. On both success and failure, the presenter then posts
 * APPROVAL_DETAIL_OPEN_VIEWPAGE after it reports to the view. If mView is null, the result is
 * dropped, but the open event is still posted.
 */
package com.melnono.oa.ui.home.work.approvemsg.salarymodapply;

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

public class SalaryModApplyPresenter extends BasePresenter<ISalaryModApplyContract.ISalaryModApplyView> implements ISalaryModApplyContract.ISalaryModApplyPresenter {
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public SalaryModApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getData(long id, int applyReqType, int applyType) {
        // Posted before the request, so listeners receive a close event for every open event that
        // follows.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                if (mView != null) {
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {
                if (mView != null) {
                    // Only the server message is forwarded; the fragment handles a null value.
                    mView.getDataFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }

    @Override
    public void applySuggess(long id, final int opts, String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView!=null){
                    mView.applySuccess(opts);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView!=null){
                    mView.applyFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }
}
