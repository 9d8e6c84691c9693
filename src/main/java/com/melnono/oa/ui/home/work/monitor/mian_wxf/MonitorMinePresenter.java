/*
 * Fetches version info for a product through MonitorVersionsService and forwards the outcome to
 * the attached view. getVersions builds a request with the given product id, and the anonymous
 * listener passes either the entity or the error string on to the view.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.MonitorVersionsEntity;
import com.melnono.oa.manage.entity.request.MonitorVersionsRequest;
import com.melnono.oa.manage.service.impl.monitor.MonitorVersionsListener;
import com.melnono.oa.manage.service.impl.monitor.MonitorVersionsService;
import com.melnono.oa.ui.base.BasePresenter;

public class MonitorMinePresenter extends BasePresenter<MonitorMineContract.MonitorMineView> implements MonitorMineContract.MonitorMinePresenter {
    /**
     * Each presenter owns one service instance, which is reused for every getVersions call.
     */
    MonitorVersionsService monitorVersionsService = new MonitorVersionsService();
    public MonitorMinePresenter(Activity activity) {
        super(activity);
    }
    @Override
    public void getVersions(String product_id ) {
        MonitorVersionsRequest request = new MonitorVersionsRequest();
        request.product_id=product_id;
        monitorVersionsService.getVersions(request, new MonitorVersionsListener() {
            @Override
            public void getVersion(MonitorVersionsEntity monitorVersionsEntity) {
                // The callback may arrive after the view has detached. In that case mView is null
                // and the result is dropped.
                if(mView!=null){
                    mView.getVersionSuccess(monitorVersionsEntity);
                }
            }

            @Override
            public void getVersionFailure(String err) {
                if(mView!=null){
                    mView.getVersionFailure(err);
                }
            }
        });
    }
}
