/*
 * Drives the quit-apply detail screen: getData loads an apply detail through ApplyDetailService,
 * and applySuggess submits an approval opinion through ApproveService. Each reports the result
 * back to the attached view. Both methods follow the same order. They post
 * APPROVAL_DETAIL_CLOSE_VIEWPAGE on EventBus before the request. Then, on success or failure, they
 * update the view if one is attached and post APPROVAL_DETAIL_OPEN_VIEWPAGE. Paging is therefore
 * blocked while a request is pending and restored after either reply.
 */
package com.melnono.oa.ui.home.work.approvemsg.quitapply;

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

public class QuitApplyPresenter extends BasePresenter<IQuitApplyContract.IQuitApplyView> implements IQuitApplyContract.IQuitApplyPresenter {

    /**
     * One service instance per presenter, created with it and reused for every getData call.
     */
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService = new ApproveService();

    public QuitApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getData(long queryId,int applyReqType,int applyType) {
        // Posted before the request starts, so paging stays blocked until one of the two callbacks
        // below reopens it.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));//禁止滑动
        applyDetailService.getData(queryId, applyReqType,applyType,new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity content) {
                // The view is updated only while mView is non-null, but the reopen event below is
                // posted either way, so paging is restored even without a view.
                if (mView != null)
                    mView.getDataSuccess(content);
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));//恢复滑动
            }

            @Override
            public void getApplyDetailFailure(NetError netError) {
                // Only the server message text of the NetError reaches the view.
                if (mView != null)
                    mView.getDataFailure(netError.getmServerMessage());
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));//恢复滑动
            }
        });
    }

    @Override
    public void applySuggess(long queryId, final int opts, String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE",null));//禁止滑动
        // The argument order differs from this method's: the service takes the opinion text before
        // opts.
        approveService.approve(queryId, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null)
                    mView.applySuccess(opts);
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));//恢复滑动
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null)
                    mView.applyFailure(netError.getmServerMessage());
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));//恢复滑动
            }
        });
    }
}
