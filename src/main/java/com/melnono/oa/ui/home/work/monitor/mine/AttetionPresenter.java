/*
 * Builds paged attention-list requests from location, user and paging values and hands them to an
 * AttentionService. One method asks for the place list and the other for the site list. Each call
 * wraps its own MonitorSeekListener that routes the result back to the bound view. A non-empty
 * list goes to the matching success callback, an empty list goes to the matching empty callback
 * with the requested page, and a seek failure goes to the matching failure callback. Every
 * callback checks mView first, so results that arrive after the view is detached are dropped.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;
import com.melnono.oa.manage.entity.request.AttentionRequest;
import com.melnono.oa.manage.service.impl.monitor.AttentionService;
import com.melnono.oa.manage.service.impl.monitor.MonitorSeekListener;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class AttetionPresenter extends BasePresenter<AttentionContract.attentionContractView> implements AttentionContract.attentionContractPresenter {

    /**
     * One service instance per presenter, shared by both list requests.
     */
    AttentionService mAttentionService = new AttentionService();

    public AttetionPresenter(Activity ctx) {
        super(ctx);
    }

    @Override
    public void placeAttention(String longitude, String latitude, String user_id, String mPage, String pageSize) {
        // All values pass through as strings, and mPage is also captured by the listener so the
        // view learns which page came back empty.
        AttentionRequest attentionRequest = new AttentionRequest();
        attentionRequest.latitude = latitude;
        attentionRequest.longitude = longitude;
        attentionRequest.user_id = user_id;
        attentionRequest.page = mPage;
        attentionRequest.page_size = pageSize;

        mAttentionService.getPlaceAttentionList(attentionRequest, new MonitorSeekListener() {
            @Override
            public void getMonitorSeekSuccess(List<MonitorSeekEntity> mList) {
                if (mView != null) {
                    // A null list matches neither branch, so the view gets no callback for it.
                    if (mList != null && mList.size() > 0) {
                        mView.placeListSuccess(mList);
                    } else if (mList != null && mList.size() == 0) {
                        mView.placeListEmpty(mPage);
                    }
                }
            }

            // getEmpty and getMonitorRecordFailure do nothing here; only getMonitorSeekSuccess and
            // getMonitorSeekFailure reach the view.
            @Override
            public void getEmpty() {
            }

            @Override
            public void getMonitorRecordFailure(String msg) {
            }

            @Override
            public void getMonitorSeekFailure(String msg) {
                if (mView != null) {
                    mView.placeListFailure(msg);
                }
            }
        });
    }

    @Override
    public void siteAttention(String longitude, String latitude, String user_id, String mPage, String pageSize) {
        // Same request shape as placeAttention; only the service call and the view callbacks
        // differ.
        AttentionRequest attentionRequest = new AttentionRequest();
        attentionRequest.latitude = latitude;
        attentionRequest.longitude = longitude;
        attentionRequest.user_id = user_id;
        attentionRequest.page = mPage;
        attentionRequest.page_size = pageSize;

        mAttentionService.getSiteAttentionList(attentionRequest, new MonitorSeekListener() {
            @Override
            public void getMonitorSeekSuccess(List<MonitorSeekEntity> mList) {
                if (mView != null) {
                    // Same routing as the place list, but to the site callbacks.
                    if (mList != null && mList.size() > 0) {
                        mView.siteListSuccess(mList);
                    } else if (mList != null && mList.size() == 0) {
                        mView.siteListEmpty(mPage);
                    }
                }
            }

            @Override
            public void getEmpty() {
            }

            @Override
            public void getMonitorRecordFailure(String msg) {
            }

            @Override
            public void getMonitorSeekFailure(String msg) {
                if (mView != null) {
                    mView.siteListFailure(msg);
                }
            }
        });
    }

}
