/*
 * Requests the monitor token, the email count and the YingShi SDK token, each by building a
 * Retrofit Call through ServiceFactory and dispatching it with httpRequest. Results are handed to
 * the caller's listener. getMonitorToken also writes the token and a permission flag to
 * shared-preference storage through CCRUD, under the keys SAVE_MONITOR_TOKEN_KEY and
 * SAVE_MONITOR_STATISTICS, so other code can read them later. The email count goes through
 * getIehrService rather than the monitor service, and its failures pass the whole NetError instead
 * of just the message.
 */
package com.melnono.oa.manage.service.impl.monitor;

import android.text.TextUtils;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.log.Logger;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.EmailRequest;
import com.melnono.oa.manage.entity.request.MonitorTokenRequest;
import com.melnono.oa.manage.entity.response.MonitorTokenResponse;
import com.melnono.oa.manage.entity.response.MsgAccountResponse;
import com.melnono.oa.manage.entity.response.YingShiSDKTokenResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICountListener;

import retrofit2.Call;

/*
 * 监控token
 * */

public class MonitorTokenService {

    //获取监控方token
    public synchronized void getMonitorToken(MonitorTokenRequest monitorTokenRequest, final IMonitorTokenListener iMonitorTokenListener) {

        Call call = ServiceFactory.getInstance().getiMonitorService().getToken(monitorTokenRequest);

        ServiceFactory.getInstance().<MonitorTokenResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

                MonitorTokenResponse response = (MonitorTokenResponse) baseResponse;
                // A missing response, entity or empty token ends the callback silently: neither
                // listener method is called and the stored token and flag keep their previous
                // values.
                if (response == null || response.tokenEntity == null || TextUtils.isEmpty(response.tokenEntity.token)) {
                    return;
                }

                // The token is stored before the listener is notified, so code reacting in
                // getMonitorTokenSuccess can already read it from storage.
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_TOKEN_KEY", response.tokenEntity.token);

                // Only the exact value 1 counts as permission; 0, 2 or any other value stores
                // false.
                if (response.tokenEntity.is_permission == 1) {
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", true);
                } else {
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", false);
                }
                iMonitorTokenListener.getMonitorTokenSuccess(response.tokenEntity);
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iMonitorTokenListener.getMonitorTokenFailure(netError.getmServerMessage());
            }
        });

    }

    //获取邮件数量
    public synchronized void getEmailCount(EmailRequest emailRequest, final ICountListener iCountListener) {


        // Exceptions thrown while obtaining the service, building the call or dispatching it are
        // logged and swallowed, leaving the listener uncalled.
        try {

            Call call = ServiceFactory.getInstance().getIehrService().getEmailCount(emailRequest);

            ServiceFactory.getInstance().<MsgAccountResponse>httpRequest(call, new IOAServiceListener() {

                @Override
                public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                    MsgAccountResponse ehrResponse = (MsgAccountResponse) baseResponse;
                    // msgAccount is forwarded without checking the response or the field for null.
                    iCountListener.requestSuccess(ehrResponse.msgAccount);

                }

                @Override
                public void onFailure(NetError netError, Call apiCall) {
                    iCountListener.requestFailure(netError);
                }
            });

        } catch (Exception e) {
            Logger.e("ContentValues", "login error = " + e.getMessage());
        }


    }

    //获取萤石SDK Token
    public synchronized void getYingShiSDKToken(final IYSSdkTokenListener iysSdkTokenListener) {
        Call call = ServiceFactory.getInstance().getiMonitorService().getYingShiSDKToken();
        ServiceFactory.getInstance().<YingShiSDKTokenResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                YingShiSDKTokenResponse ehrResponse = (YingShiSDKTokenResponse) baseResponse;
                // A null response is dropped without calling either listener method.
                if (ehrResponse != null) {
                    iysSdkTokenListener.getYSSdkTokenSuccess(ehrResponse);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iysSdkTokenListener.getYSSdkTokenFailure(netError.getmServerMessage());

            }
        });

    }

}
