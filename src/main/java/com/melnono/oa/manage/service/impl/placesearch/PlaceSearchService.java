/*
 * Searches places by type, page and keyword. The caller's IObjectRequestListener is wrapped in an
 * IOAServiceListener that forwards success objects and NetErrors unchanged. type_id picks the
 * record or the room search call from the monitor service, and ServiceFactory.httpRequest
 * dispatches that call.
 */
package com.melnono.oa.manage.service.impl.placesearch;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;

import retrofit2.Call;

/**
 * 检索场地
 */

public class PlaceSearchService {

    /**
     * type_id must be non-null because equals is called on it directly, and the listener is used
     * without a null check, so callers must pass one.
     */
    public synchronized void searchPlace(String type_id, int page,String keyname, final IObjectRequestListener iObjectRequestListener){

        IOAServiceListener iServiceListener = new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T obj, Call call) {
                iObjectRequestListener.requestSuccess(obj);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iObjectRequestListener.requestFailure(error);

            }
        };

        // Only the exact string "recorder" selects placeSearchRecord; every other value, including
        // an empty string, goes to placeSearchRoom with the same three arguments.
        if(type_id.equals("recorder")){
            Call call = ServiceFactory.getInstance().getiMonitorService().placeSearchRecord(type_id,page,keyname);
            ServiceFactory.getInstance().httpRequest(call,iServiceListener);
        }else{
            Call call = ServiceFactory.getInstance().getiMonitorService().placeSearchRoom(type_id,page,keyname);
            ServiceFactory.getInstance().httpRequest(call,iServiceListener);
        }

    }

}
