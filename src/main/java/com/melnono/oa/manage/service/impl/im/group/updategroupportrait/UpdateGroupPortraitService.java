/*
 * Sends an IMUpdateGroupPortraitRequest to the IM service and reports the outcome to an
 * IUpdateGroupPortraitListener. ServiceFactory.httpRequest runs the call built by getImService,
 * and its IOAServiceListener callbacks forward either a bare success or the NetError's server
 * message.
 */
package com.melnono.oa.manage.service.impl.im.group.updategroupportrait;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.IMUpdateGroupPortraitRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class UpdateGroupPortraitService {

    public void updateGroupPortrait(IMUpdateGroupPortraitRequest imUpdateGroupPortraitRequest, final IUpdateGroupPortraitListener iUpdateGroupPortraitListener) {
        // A null request returns at once with no callback.
        if (imUpdateGroupPortraitRequest == null) return;

        Call httpCall = ServiceFactory.getInstance().getImService().updateGroupPortrait(imUpdateGroupPortraitRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call httpCall) {
                // The response body is ignored; success carries no data.
                if(iUpdateGroupPortraitListener!=null){
                    iUpdateGroupPortraitListener.success();
                }

            }

            @Override
            public void onFailure(NetError err, Call httpCall) {
                if(iUpdateGroupPortraitListener!=null){
                    // A null listener means failures are dropped without notice.
                    iUpdateGroupPortraitListener.failure(err.getmServerMessage());
                }


            }
        });

    }

}
