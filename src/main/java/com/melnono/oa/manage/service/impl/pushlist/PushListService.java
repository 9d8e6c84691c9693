/*
 * Wraps four message endpoints from getIehrService behind callback interfaces: fetching the push
 * list, marking messages read, counting messages and deleting messages. Each method builds a
 * Retrofit Call and adapts the generic IOAServiceListener to a narrower listener, then passes both
 * to ServiceFactory.httpRequest. Every adapter checks the caller's listener for null, so passing
 * null just drops the result. Failures reach the narrow listeners as the server message string,
 * except for the push list, which forwards the whole NetError.
 */
package com.melnono.oa.manage.service.impl.pushlist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.MessageMarkRequest;
import com.melnono.oa.manage.entity.request.MsgDelRequest;
import com.melnono.oa.manage.entity.request.PushListRequest;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.MsgAccountResponse;
import com.melnono.oa.manage.entity.response.PushListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class PushListService {

    /**
     * 获取推送数据服务
     * @param pushListRequest
     */
    public void getPushMsgListService(PushListRequest pushListRequest,final IPushListServiceListener iPushListServiceListener) {

        // The Call is only built here; Retrofit calls do not run until they are executed, which
        // happens once httpRequest receives the call and the listener below.
        Call call = ServiceFactory.getInstance().getIehrService().getPushList(pushListRequest);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                // The cast assumes this endpoint yields a PushListResponse; any other BaseResponse
                // subtype would throw ClassCastException before the listener is reached.
                PushListResponse pushListResponse = (PushListResponse)obj;
                if(iPushListServiceListener != null) {
                    iPushListServiceListener.getDataSuccess(pushListResponse);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iPushListServiceListener != null) {
                    iPushListServiceListener.getDataFailure(error);
                }
            }
        };
        ServiceFactory.getInstance().httpRequest(call,iServiceListener);

    }

    /**
     * 标记为已读
     */
    public void msgHadRead(MessageMarkRequest messageMarkRequest, final IMsgReadedListener iMsgReadedListener) {
        Call call = ServiceFactory.getInstance().getIehrService().msgReaded(messageMarkRequest);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                CustomResponse customResponse = (CustomResponse) obj;
                if(iMsgReadedListener != null) {
                    iMsgReadedListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iMsgReadedListener != null) {
                    // Only the server message text is passed on; the rest of the NetError stays at
                    // this layer.
                    iMsgReadedListener.failure(error.getmServerMessage());
                }
            }
        };
        ServiceFactory.getInstance().httpRequest(call,iServiceListener);
    }

    /**
     * 获取消息总条数
     */
    public void msgCount(final IMsgAccountListener iMsgAccountListener) {
        Call call = ServiceFactory.getInstance().getIehrService().getMsgAccount();

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                // The cast assumes a MsgAccountResponse, and its msgAccount field is handed over
                // as a boxed Long exactly as the response holds it.
                MsgAccountResponse msgAccountResponse = (MsgAccountResponse) obj;
                if(iMsgAccountListener != null) {
                    iMsgAccountListener.success(msgAccountResponse.msgAccount);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iMsgAccountListener != null) {
                    iMsgAccountListener.failure(error.getmServerMessage());
                }
            }
        };
        ServiceFactory.getInstance().httpRequest(call,iServiceListener);
    }

    /**
     * 删除提示消息
     */
    public void msgDel(MsgDelRequest msgDelRequest, final IMsgReadedListener iMsgReadedListener) {
        // Deleting reuses IMsgReadedListener, so success carries no data.
        Call call = ServiceFactory.getInstance().getIehrService().msgDel(msgDelRequest);

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                // The response body is not inspected; any success reported by httpRequest counts
                // as a completed delete.
                if(iMsgReadedListener != null) {
                    iMsgReadedListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(iMsgReadedListener != null) {
                    iMsgReadedListener.failure(error.getmServerMessage());
                }
            }
        };
        ServiceFactory.getInstance().httpRequest(call,iServiceListener);
    }

}
