/*
 * Turns a page request from the push-list screen into a MinePushRequest, sends it through
 * MinePushService and reports the reply to the attached view. Non-empty data goes to
 * pushListSuccess, an empty data list goes to pushListEmpty with the same page string, and a
 * service error goes to pushListFailure.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.MinePushEntity;
import com.melnono.oa.manage.entity.request.MinePushRequest;
import com.melnono.oa.manage.service.impl.monitor.MinePushListener;
import com.melnono.oa.manage.service.impl.monitor.MinePushService;
import com.melnono.oa.ui.base.BasePresenter;

public class MinePushPresenter extends BasePresenter<MinePushContract.pushContractView> implements MinePushContract.pushContractPresenter {

    MinePushService minePushService;

    public MinePushPresenter(Activity activity) {
        super(activity);
        this.minePushService = new MinePushService();
    }

    @Override
    public void pushList(String page, String page_size) {
        MinePushRequest minePushRequest = new MinePushRequest();

        minePushRequest.page = page;
        minePushRequest.page_size = page_size;

        minePushService.getPlaceAttentionList(minePushRequest, new MinePushListener() {
            @Override
            public void getMinePushSuccess(MinePushEntity minePushEntity) {
                // The view may have detached before the reply arrives, and in that case the result
                // is dropped.
                if (mView != null) {
                    // A null entity matches neither branch, so no view callback runs for it.
                    if (minePushEntity != null && minePushEntity.data.size() > 0) {
                        mView.pushListSuccess(minePushEntity.data);
                    } else if (minePushEntity != null && minePushEntity.data.size() == 0) {
                        //数据为空
                        mView.pushListEmpty(page);
                    }
                }
            }

            @Override
            public void getMinePushFailure(String errorMsg) {
                if (mView != null) {
                    mView.pushListFailure(errorMsg);
                }
            }
        });
    }
}
