/*
 * Fetches the bonus request detail, sends approval decisions and downloads the bonus Excel sheet,
 * passing each outcome to the attached view. Every request posts APPROVAL_DETAIL_CLOSE_VIEWPAGE
 * before it starts and APPROVAL_DETAIL_OPEN_VIEWPAGE when it ends, on success and failure alike,
 * so listeners can block and then restore paging for exactly the request's lifetime. Results reach
 * mView only while it is non-null, so callbacks arriving after the view detaches are dropped but
 * the open message is still posted.
 */
package com.melnono.oa.ui.home.work.approvemsg.bonus;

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

public class BonusApplyPresenter extends BasePresenter<IBonusApplyContract.IBonusApplyView> implements IBonusApplyContract.IBonusApplyPresenter {
    /**
     * One service instance per presenter, reused for every detail request.
     */
    private ApplyDetailService applyDetailService = new ApplyDetailService();
    private ApproveService approveService=new ApproveService();

    public BonusApplyPresenter(Activity mActivity) {
        super(mActivity);
    }


    @Override
    public void getData(long id, int applyReqType, int applyType) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        applyDetailService.getData(id, applyReqType, applyType, new IApplyDetailListener() {
            @Override
            public void getApplyDetailSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
                if(mView!=null){
                    mView.getDataSuccess(applyDetailCellEntity);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void getApplyDetailFailure(NetError error) {
                if(mView!=null){
                    mView.getDataFailure(error.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });

    }

    @Override
    public void applySuggess(long id, final int opts, String suggessMsg) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        approveService.approve(id, suggessMsg, opts, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView!=null) {
                    mView.applySuccess(opts);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void requestFailure(NetError error) {
                if(mView!=null) {
                    mView.applyFailure(error.getmServerMessage());
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }

    @Override
    public void downloadExcelFile(long applyId, long salaryGroupId,String year) {
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_CLOSE_VIEWPAGE", null));
        FileDownLoadService.INSTANCE.downloadBonusExcel(applyId,salaryGroupId,year, new FileDownLoadService.DownLoadHttpCallBack() {
            @Override
            public void onLoadingFinish() {
                if(mView!=null) {
                    mView.downloadExcelFileFinish();
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }

            @Override
            public void onLoadingFailure(String errorMsg) {
                if(mView!=null) {
                    mView.downloadExcelFailure(errorMsg);
                }
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_DETAIL_OPEN_VIEWPAGE", null));
            }
        });
    }
}
