/*
 * Pushes a system message to one user id through the service from getImService. One eagerly
 * created instance is reached via getInstance. pushSystemMsg wraps the id in a
 * PushSystemMsgRequest and adapts the result to IPushSystemMsgListener, then hands the call to
 * ServiceFactory.httpRequest.
 */
package com.melnono.oa.manage.service.impl.pushystemmsg;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.PushSystemMsgRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class PushSystemMsgService {

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static PushSystemMsgService inStance = new PushSystemMsgService();

    private PushSystemMsgService() {
    }

    public static PushSystemMsgService getInstance(){
        return inStance;
    }

    /**
     *  推送消息
     */
    public void pushSystemMsg(String id, final IPushSystemMsgListener iPushSystemMsgListener) {

        PushSystemMsgRequest request = new PushSystemMsgRequest();
        // Only pushUserId is set here; every other request field keeps its default.
        request.pushUserId = id;
        Call call = ServiceFactory.getInstance().getImService().pushSystemMsg(request);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {

                if(iPushSystemMsgListener != null) {
                    iPushSystemMsgListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iPushSystemMsgListener != null) {
                    // A null listener silently drops the outcome; otherwise only the server
                    // message text from the NetError is passed on.
                    iPushSystemMsgListener.failure(error.getmServerMessage());
                }
            }
        };

        ServiceFactory.getInstance().httpRequest(call,iServiceListener);
    }

}
