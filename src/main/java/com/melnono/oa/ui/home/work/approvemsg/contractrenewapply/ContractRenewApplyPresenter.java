/*
 * Drives the contract renewal approval detail screen by loading the application and sending
 * approve, reject or recall actions through two services. Each call posts
 * APPROVAL_DETAIL_CLOSE_VIEWPAGE on the EventBus before the request starts and
 * APPROVAL_DETAIL_OPEN_VIEWPAGE once the request succeeds or fails, so the two events always come
 * in pairs. Results go to the attached view, if there is one.
 */
package com.melnono.oa.ui.home.work.approvemsg.contractrenewapply;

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

public class ContractRenewApplyPresenter extends BasePresenter<IContractRenewApplyContract.IContractRenewApplyView> implements IContractRenewApplyContract.IContractRenewApplyPresenter{
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public ContractRenewApplyPresenter(Activity activity){
        super(activity);
    }

    @Override
    public void getData(long id, int applyReqType, int applyType){
        // Posted before the request so that listeners can lock the detail pager while the load is
        // in progress; both callbacks below post the matching open event.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                // The view can be detached before the network callback arrives, so a null view
                // only skips the UI update and still posts the open event.
                if(mView != null){
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {
                if(mView != null){
                    // Only the server message goes to the view, which may be null or empty if the
                    // server sent no text.
                    mView.getDataFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void applySuggess(long id, final int opts, String suggessMsg){
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        // The argument order here is id, message, opts, which differs from the order in this
        // method's own signature.
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView != null){
                    mView.applySuccess(opts);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView != null){
                    mView.applyFailure(netError.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
