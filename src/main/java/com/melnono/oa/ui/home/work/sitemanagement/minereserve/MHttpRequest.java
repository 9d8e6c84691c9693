/*
 * Sends a booking request through HttpService and forwards the outcome to an IOAServiceListener,
 * passing every server response to onSuccess so the page can inspect its code itself.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import com.melnono.oa.common.net.HttpService;
import com.melnono.oa.common.net.NetCallback;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.utils.InterceptorReponseUtils;

import retrofit2.Call;

/**
 * 场地预定的请求分发：与 ServiceFactory.httpRequest 不同，服务端返回的任何 code 都交给 onSuccess，
 * 由页面按 code 处理（0 成功，130004 时间冲突，1310001、1310002 等提示）；只有请求失败才走 onFailure
 */
public class MHttpRequest {

    public <T extends BaseResponse> void httpRequest(Call<T> call, final IOAServiceListener ioaServiceListener, HttpService httpService) {
        // With no listener the call is never sent, so nothing is requested at all.
        if (ioaServiceListener == null) {
            return;
        }
        httpService.netRequest(call, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call apicall) {
                // 需要返回的账号已经在其他地方登陆 需要退出
                if (InterceptorReponseUtils.interceptorOtherDevice(response)) {
                    // When that check reports true the response is dropped and the listener is
                    // never told.
                    return;
                }
                ioaServiceListener.onSuccess(response, apicall);
            }

            @Override
            public void onFailure(NetError error, Call apicall) {
                // Only transport failures reach onFailure.
                ioaServiceListener.onFailure(error, apicall);
            }
        });
    }
}
