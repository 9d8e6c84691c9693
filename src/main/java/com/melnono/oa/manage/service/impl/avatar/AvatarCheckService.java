/*
 * Asks the IEHR service to run an avatar check and tells an ICustomRequestListener only whether
 * the call succeeded, passing the full NetError on failure.
 */
package com.melnono.oa.manage.service.impl.avatar;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import retrofit2.Call;

public class AvatarCheckService {

    private static final String TAG = "AvatarCheckService";

    /**
     * synchronized serializes callers on the same instance only until httpRequest returns. The
     * listener is called without a null check, so a non-null one must be passed.
     */
    public synchronized void avatarCheck(final ICustomRequestListener iCustomRequestListener) {
        Call call = ServiceFactory.getInstance().getIehrService().avatarCheck();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                //检测不会返回任何数据，只需要接口非异常则检测成功
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iCustomRequestListener.requestFailure(error);
            }
        });
    }
}
