/*
 * Loads the business unit list with a parameterless query and relays either the response's
 * queryBussinessUnitEntityList or the server error message to the given listener.
 */
package com.melnono.oa.manage.service.impl.urbantransport.querybussinessunit;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.QueryBussinessUnitResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class QueryBussinessUnitService {

    /**
     * Takes no request object, since queryBussinessUnit is called without arguments. The listener
     * is not declared final but is effectively final, which lets the anonymous callback capture
     * it.
     */
    public void queryBussinessUnit(IQueryBussinessUnitListener iQueryBussinessUnitListener) {
        Call call = ServiceFactory.getInstance().getiReimburseService().queryBussinessUnit();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // This unchecked cast is tied to the response type of the queryBussinessUnit
                // endpoint.
                QueryBussinessUnitResponse queryBussinessUnitResponse = (QueryBussinessUnitResponse) response;
                if (null != iQueryBussinessUnitListener) {
                    iQueryBussinessUnitListener.success(queryBussinessUnitResponse.queryBussinessUnitEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iQueryBussinessUnitListener) {
                    iQueryBussinessUnitListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
