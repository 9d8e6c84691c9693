/*
 * Verifies the payslip password. It sends the password to the HR service through the shared
 * ServiceFactory request helper and reports either a plain success or the NetError to an
 * ICustomRequestListener.
 */
package com.melnono.oa.manage.service.impl.salarypassword;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.SalaryPasswordRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import retrofit2.Call;

/**
 * 工资条密码校验接口
 */
public class SalaryPasswordService {

    private static final String TAG = SalaryPasswordService.class.getSimpleName();


    /**
     * 校验工资条密码
     *
     * @param password 密码
     * @param iCustomRequestListener 监听
     */
    public synchronized void checkPassword(String password, final ICustomRequestListener iCustomRequestListener) {

        SalaryPasswordRequest request = new SalaryPasswordRequest();
        request.password = password;
        // The call is a raw Call, so no response type is tied to it here; on success the response
        // body is ignored entirely.
        Call call = ServiceFactory.getInstance().getIehrService().salaryPassword(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // Neither callback checks the listener for null, unlike the other services here,
                // so callers must always pass one.
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iCustomRequestListener.requestFailure(error);
            }
        });
    }
}
