/*
 * Loads an application's details and submits an approval action for the join-apply screen,
 * reporting each outcome to the attached view. getData and applySuggess follow the same pattern:
 * post APPROVAL_DETAIL_CLOSE_VIEWPAGE, start the service call, then in either callback forward the
 * result to mView when one is attached and post APPROVAL_DETAIL_OPEN_VIEWPAGE. The two services
 * are created once per presenter, and no state is shared between the two methods.
 */
package com.melnono.oa.ui.home.work.approvemsg.joinapply;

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

public class JoinApplyPresenter extends BasePresenter<IJoinApplyContract.JoinApplyView> implements IJoinApplyContract.JoinApplyPresenter{

    private ApplyDetailService applyDetailService = new ApplyDetailService();

    private ApproveService approveService = new ApproveService();

    public JoinApplyPresenter(Activity mContext) {

        super(mContext);
    }

    @Override
    public void getData(long id, int applyReqType, int applyType) {

        // Posted before the request starts; the success and failure callbacks both post the
        // matching open event, so every close is followed by an open whatever the outcome.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));

        applyDetailService.getData(id, applyReqType,applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {

                // mView can be null when no view is attached; the result is then dropped, but the
                // open event below is still posted.
                if(mView!=null){
                    mView.getDataSuccess(applyDetailCellEntity);
                }

                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {

                if(mView!=null){
                    // Only the server message is passed on, so the view gets a string rather than
                    // the NetError itself.
                    mView.getDataFailure(netError.getmServerMessage());
                }

                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void applySuggess(long id,final int opts, String suggessMsg) {

        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));

        // opts is final so the callback can hand the same value back to applySuccess, which lets
        // the view tell which action succeeded.
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {

                if(mView!=null){
                    mView.applySuccess(opts);
                }

                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError netError) {

                if(mView!=null){
                    mView.applyFailure(netError.getmServerMessage());
                }

                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
