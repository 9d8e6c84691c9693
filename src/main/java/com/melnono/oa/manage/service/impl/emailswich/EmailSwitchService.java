/*
 * Sends an email on/off request through the shared ServiceFactory and reports the outcome to an
 * optional EmailSwitchListener. The request carries only the switch value. The response body is
 * ignored, so the listener learns only whether the call succeeded or failed, with no data.
 */
package com.melnono.oa.manage.service.impl.emailswich;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.EmailSwitchRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * Purpose: 邮箱开关Service;
 */
public class EmailSwitchService {

    /**
     * method comment: 邮箱开启/关闭提交;
     */
    public void emailSwitch(final int switchSign, final EmailSwitchListener emailSwitchListener) {
        EmailSwitchRequest emailSwitchRequest = new EmailSwitchRequest();
        // switchSign is copied into emailStatus as it is; nothing here checks its range, so the
        // server decides which values it accepts.
        emailSwitchRequest.emailStatus = switchSign;
        Call call = ServiceFactory.getInstance().getIehrService().emailSwitch(emailSwitchRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                // A null listener is allowed; the result is then dropped silently on both the
                // success and the failure path.
                if (emailSwitchListener != null) {
                    emailSwitchListener.commitSuccess();
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if (emailSwitchListener != null) {
                    emailSwitchListener.commitFailure();
                }
            }
        });
    }
}
