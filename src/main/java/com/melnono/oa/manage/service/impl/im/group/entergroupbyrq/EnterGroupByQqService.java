/*
 * Asks the server to enter a group by QR code id and reports back the group's name or the
 * NetError's message. scanQRGroup forwards to one shared instance; enterGroupByRq builds the
 * request, gets a Call from the IM service and passes it to ServiceFactory.httpRequest with a
 * callback that unpacks the response.
 */
package com.melnono.oa.manage.service.impl.im.group.entergroupbyrq;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.EnterGroupByQqRequest;
import com.melnono.oa.manage.entity.response.EnterGroupByQqResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class EnterGroupByQqService {

    /**
     * Shared instance that scanQRGroup delegates to.
     */
    private static EnterGroupByQqService enterGroupByQqService = new EnterGroupByQqService();

    public static void scanQRGroup(Long id, IEnterGroupByQqListener listener) {
        enterGroupByQqService.enterGroupByRq(id, listener);
    }

    public void enterGroupByRq(Long id, IEnterGroupByQqListener enterGroupByQqListener) {
        EnterGroupByQqRequest request = new EnterGroupByQqRequest();
        request.qrcodeId = id;
        Call call = ServiceFactory.getInstance().getImService().enterGroupByRQ(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {
                // Only data.name reaches the listener, so the response must carry data; a null
                // listener just drops the result.
                EnterGroupByQqResponse groupByQqResponse = (EnterGroupByQqResponse) response;

                if(enterGroupByQqListener != null) {
                    enterGroupByQqListener.success(groupByQqResponse.data.name);
                }

            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(enterGroupByQqListener != null) {
                    enterGroupByQqListener.failure(netError.getmServerMessage());
                }
            }
        });

    }
}
