/*
 * Fetches the version notes list. It builds an empty VersionListRequest, gets a Call from
 * ServiceFactory's service and hands it to ServiceFactory.httpRequest, which reports back through
 * IOAServiceListener. On success the response is cast to VersionListResponse and its entities are
 * forwarded. On failure only the server message from NetError is forwarded. A null listener is
 * accepted, and the result is then dropped.
 */
package com.melnono.oa.manage.service.impl.versionlist;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.VersionListRequest;
import com.melnono.oa.manage.entity.response.VersionListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 版本说明列表
 */
public class VersionListService {

    public void getVersionMsg(final IVersionListListener iVersionListListener) {
        Call call = ServiceFactory.getInstance().getIehrService().versonList(new VersionListRequest());
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast expects versonList to yield a VersionListResponse; any other
                // BaseResponse type throws ClassCastException here.
                VersionListResponse versionListResponse = (VersionListResponse) response;
                if (iVersionListListener != null) {
                    iVersionListListener.getVersionListSuccess(versionListResponse.versionListEntities);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iVersionListListener != null) {
                    iVersionListListener.getVersionListFailire(error.getmServerMessage());
                }
            }
        });
    }
}
