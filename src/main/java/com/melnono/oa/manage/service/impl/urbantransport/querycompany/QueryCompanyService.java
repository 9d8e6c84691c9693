/*
 * Runs three lookups that share one request type, one response type and one listener type: the
 * company list and the first- and second-level budget units. Each method picks its endpoint on the
 * reimbursement service and sends the QuryCompanyRequest through httpRequest. On success it hands
 * quryCompanyEntityList to the listener; on failure it passes the server message. Because the
 * callbacks are identical, one listener reused across queries cannot tell which query answered, so
 * overlapping queries need separate listeners.
 */
package com.melnono.oa.manage.service.impl.urbantransport.querycompany;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.QuryCompanyRequest;
import com.melnono.oa.manage.entity.response.QuryCompanyResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class QueryCompanyService {

    public void queryCompany(QuryCompanyRequest quryCompanyRequest
            , IQueryCompanyListener iQueryCompanyListener) {
        // This only starts the call. The listener is invoked later when httpRequest completes, and
        // a null listener silently drops the result.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryCompany(quryCompanyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QuryCompanyResponse queryCompanyResponse = (QuryCompanyResponse) response;
                if (null != iQueryCompanyListener) {
                    iQueryCompanyListener.success(queryCompanyResponse.quryCompanyEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iQueryCompanyListener) {
                    iQueryCompanyListener.failure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * Same flow as queryCompany, but against the first-level budget unit endpoint; the result
     * still arrives as QuryCompanyEntity items through the same listener callbacks.
     */
    public void getFirstLevelBudgetUnit(QuryCompanyRequest quryCompanyRequest
            , IQueryCompanyListener iQueryCompanyListener) {

        Call call = ServiceFactory.getInstance().getiReimburseService().getFirstLevelBudgetUnit(quryCompanyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QuryCompanyResponse queryCompanyResponse = (QuryCompanyResponse) response;
                if (null != iQueryCompanyListener) {
                    iQueryCompanyListener.success(queryCompanyResponse.quryCompanyEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iQueryCompanyListener) {
                    iQueryCompanyListener.failure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * Identical to the first-level lookup except for the endpoint. The request is forwarded
     * unchanged, so any filter must be set by the caller.
     */
    public void getSecondLevelBudgetUnit(QuryCompanyRequest quryCompanyRequest
            , IQueryCompanyListener iQueryCompanyListener) {

        Call call = ServiceFactory.getInstance().getiReimburseService().getSecondLevelBudgetUnit(quryCompanyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                QuryCompanyResponse queryCompanyResponse = (QuryCompanyResponse) response;
                if (null != iQueryCompanyListener) {
                    iQueryCompanyListener.success(queryCompanyResponse.quryCompanyEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iQueryCompanyListener) {
                    iQueryCompanyListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
