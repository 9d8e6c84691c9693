/*
 * Asks the server whether a newer app version exists, sending a fixed current version, and reports
 * the result through an ICheckVersionListener. The request goes through ServiceFactory's shared
 * httpRequest, whose success and failure callbacks become the listener's two methods. A null
 * listener drops either outcome.
 */
package com.melnono.oa.manage.service.impl.checkversion;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.CheckVersionRequest;
import com.melnono.oa.manage.entity.response.CheckVersionResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class CheckVersionService {

    public void checkVersion(final ICheckVersionListener iCheckVersionListener) {
        CheckVersionRequest checkVersionRequest = new CheckVersionRequest();
        // The version reported is a hard-coded literal, not read from the installed package at
        // runtime.
        checkVersionRequest.currentVersion = "3.9.0";
        Call checkVersionCall = ServiceFactory.getInstance().getIehrService().checkVersion(checkVersionRequest);
        ServiceFactory.getInstance().httpRequest(checkVersionCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call baseCall) {
                CheckVersionResponse response = (CheckVersionResponse) baseResponse;
                // A successful reply that lacks a checkVersionEntity is still reported as a
                // failure, with a fixed message rather than one from the server.
                if (iCheckVersionListener != null && response != null && response.checkVersionEntity != null) {
                    iCheckVersionListener.checkVersionSuccess(response.checkVersionEntity);

                } else if (iCheckVersionListener != null) {
                    iCheckVersionListener.checkVersionFailure("网络不稳定");
                }
            }

            @Override
            public void onFailure(NetError netError, Call baseCall) {

                if (iCheckVersionListener != null) {
                    iCheckVersionListener.checkVersionFailure(netError.getmServerMessage());

                }
            }
        });
    }
}
