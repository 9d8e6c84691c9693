/*
 * Turns a device serial number, a day and a return type into a history request, sends it through
 * LeChengPlayBackService, and forwards the result to the attached view. The view field inherited
 * from BasePresenter is checked on every reply, so a reply that arrives after the view is gone is
 * dropped instead of reaching a dead screen.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback.lecheng;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.LeChengHistoryRequest;
import com.melnono.oa.manage.entity.response.LeChengHistoryResponsse;
import com.melnono.oa.ui.base.BasePresenter;

public class LeChengPlayBackPresenter extends BasePresenter<LeChengPlayBackContract.playBackView> implements LeChengPlayBackContract.playBackPresenter {

    private final LeChengPlayBackService leChengPlayBackService;

    public LeChengPlayBackPresenter(Activity activity) {
        super(activity);
        leChengPlayBackService = new LeChengPlayBackService();
    }

    @Override
    public void getPlayBackList(String sn, String date, String return_type) {
        // All three fields are copied unchanged; the activity passes the day as yyyy-MM-dd and an
        // empty return type.
        LeChengHistoryRequest historyRequest = new LeChengHistoryRequest();
        historyRequest.sn = sn;
        historyRequest.date = date;
        historyRequest.return_type = return_type;
        leChengPlayBackService.getPlayBackList(historyRequest, new LeChengPlayBackListener() {
            @Override
            public void success(LeChengHistoryResponsse historyResponsse) {
                // mView can be null once the view is detached, so both callbacks test it before
                // calling through.
                if (mView != null) {
                    mView.getPlayBackList(historyResponsse);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null) {
                    mView.getPlayBackFailure(netError);
                }
            }
        });

    }
}
