/*
 * Asks the IM service to remove members from a group, as described by an
 * IMRemoverGroupMemberRequest, and reports the outcome to an IRemoverGroupNemberListener as a
 * plain success or an error string. getImService builds the call, and ServiceFactory.httpRequest
 * runs it and answers through IOAServiceListener, whose callbacks forward to the listener.
 */
package com.melnono.oa.manage.service.impl.im.group.removergroupnember;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMRemoverGroupMemberRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * im移除群成员
 */
public class RemoverGroupNemberService {

    public void removerGroupNember(IMRemoverGroupMemberRequest imRemoverGroupNemberRequest, final IRemoverGroupNemberListener iRemoverGroupNemberListener) {
        // A null request returns at once and the listener is never called.
        if (imRemoverGroupNemberRequest == null) return;

        Call httpCall = ServiceFactory.getInstance().getImService().removerGroupNember(imRemoverGroupNemberRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call httpCall) {
                // The response body is not read; only the fact of success is passed on, and a null
                // listener just drops it.
                if(iRemoverGroupNemberListener!=null){
                    iRemoverGroupNemberListener.success();
                }

            }

            @Override
            public void onFailure(NetError err, Call httpCall) {
                if(iRemoverGroupNemberListener!=null){
                    // Only the server message from the NetError reaches the listener.
                    iRemoverGroupNemberListener.failure(err.getmServerMessage());
                }


            }
        });

    }



}
