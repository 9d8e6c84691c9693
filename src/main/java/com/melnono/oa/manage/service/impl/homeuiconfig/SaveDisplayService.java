/*
 * Saves the app arrangement for one home-page group. saveDisplay wraps the group id and the app
 * ids in a single AppDisplayEntity and puts it in a new one-element list on SaveDisplayRequest. It
 * then sends the request through the ServiceFactory singleton's saveDisplay call. The reply body
 * is ignored, and a non-null SaveDisplayListener learns only about success or the NetError.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AppDisplayEntity;
import com.melnono.oa.manage.entity.request.SaveDisplayRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 修改保存首页排版
 */

public class SaveDisplayService {
    public void saveDisplay(int groupId, List<Integer> ids, final SaveDisplayListener saveDisplayListener) {
        SaveDisplayRequest saveDisplayRequest = new SaveDisplayRequest();
        // appDisplayList can hold several groups, but each call sends exactly one, so saving two
        // groups takes two requests.
        saveDisplayRequest.appDisplayList = new ArrayList<>();
        AppDisplayEntity appDisplayEntity = new AppDisplayEntity();
        appDisplayEntity.appGroupId = groupId;
        // ids is stored as the caller's own list reference, not a copy.
        appDisplayEntity.displayAppIds = ids;
        saveDisplayRequest.appDisplayList.add(appDisplayEntity);
        Call call = ServiceFactory.getInstance().getIehrService().saveDisplay(saveDisplayRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        if (null != saveDisplayListener) {
                            saveDisplayListener.saveDisplaySuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != saveDisplayListener) {
                            saveDisplayListener.saveDisplayFailure(error);
                        }
                    }
                });
    }
}
