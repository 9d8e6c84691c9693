/*
 * Runs the network work for the month salary review screen: loading the record, sending a pass,
 * reject or recall decision, and downloading the salary Excel file. Each request first posts
 * APPROVAL_DETAIL_CLOSE_VIEWPAGE on EventBus, and both callbacks post
 * APPROVAL_DETAIL_OPEN_VIEWPAGE after success or failure, so one open event follows each close
 * event. Results go back to the view only while mView is not null.
 */
package com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply;

import android.app.Activity;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.approve.ApplyDetailService;
import com.melnono.oa.manage.service.impl.approve.ApproveService;
import com.melnono.oa.manage.service.impl.approve.IApplyDetailListener;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class MonthSalaryApplyPresenter extends BasePresenter<IMonthSalaryApplyContract.IMonthSalaryApplyView> implements IMonthSalaryApplyContract.IMonthSalaryApplyPresenter {

    private ApplyDetailService applyDetailService;

    private ApproveService approveService;

    /**
     * Both services are created once per presenter and reused for every request.
     */
    public MonthSalaryApplyPresenter(Activity activity) {
        super(activity);
        applyDetailService = new ApplyDetailService();
        approveService = new ApproveService();
    }

    @Override
    public void getData(long id, int applyReqType, int applyType) {
        // Posted before the request; the matching open event follows in either callback.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                // The null check keeps a result that arrives with no view attached from touching
                // it, while the open event is still posted.
                if (mView != null) {
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError error) {
                if (mView != null) {
                    // Only the server message is passed on; the fragment compares it with the
                    // no-network text to pick its error display.
                    mView.getDataFailure(error.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));

            }
        });
    }

    @Override
    public void applySuggess(long id, final int status, String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        approveService.approve(id, suggessMsg, status, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null) {
                    mView.applySuccess(status);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError error) {
                if (mView != null) {
                    mView.applyFailure(error.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void downloadExcelFile(long id, long salaryGroup, String month) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        // The singleton download service saves the file; the view is told only that it finished or
        // failed, not where the file was stored.
        FileDownLoadService.INSTANCE.downloadSalaryExcel(id, salaryGroup, month, new FileDownLoadService.DownLoadHttpCallBack() {
            @Override
            public void onLoadingFinish() {
                if (mView != null) {
                    mView.downloadExcelFileFinish();
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void onLoadingFailure(String msg) {
                if (mView != null) {
                    mView.downloadExcelFailure(msg);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

}
