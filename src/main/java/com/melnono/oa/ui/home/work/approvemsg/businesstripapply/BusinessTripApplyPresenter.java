/*
 * Loads the detail of an application and submits approval decisions, passing each result to the
 * attached view. Each request is preceded by an APPROVAL_DETAIL_CLOSE_VIEWPAGE event on the
 * default EventBus. It is followed by APPROVAL_DETAIL_OPEN_VIEWPAGE, posted in both the success
 * and the failure callbacks. View calls are skipped when mView is null, but the open event is
 * still posted.
 */
package com.melnono.oa.ui.home.work.approvemsg.businesstripapply;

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

public class BusinessTripApplyPresenter extends BasePresenter<IBusinessTripApplyContract.IBusinessTripApplyView> implements IBusinessTripApplyContract.IBusinessTripApplyPresenter{
    /**
     * Each presenter owns its own instance of the two services.
     */
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public BusinessTripApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getData(long id, int applyReqType, int applyType) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                if(mView != null) {
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {
                if(mView != null) {
                    // The view gets only the server message string from the NetError.
                    mView.getDataFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }

    @Override
    public void applySuggess(long id, final int opts,String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView != null) {
                    mView.applySuccess(opts);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView != null) {
                    mView.applyFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE",null));
            }
        });
    }
}
