/*
 * Passes the four AddAttentionRequest fields, in this order, to the monitor service's addAttention
 * call and runs it through ServiceFactory's httpRequest. On success the response goes to
 * listener.addAttention, and on failure the NetError goes to listener.fail.
 */
package com.melnono.oa.ui.home.work.monitor.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 添加/取消关注（场所或地址）
 */
public class AddAttentionService {
    public void addAttention(AddAttentionRequest request, final AddAttentionListener listener) {
        Call<BaseResponse> call = ServiceFactory.getInstance().getiMonitorService().addAttention(request.data_id, request.type, request.operate_type, request.user_id);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                listener.addAttention(response);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                listener.fail(error);
            }
        });
    }
}
