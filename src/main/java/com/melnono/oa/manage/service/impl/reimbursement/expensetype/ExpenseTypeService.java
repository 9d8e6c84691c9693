/*
 * Fetches expense types for a request and relays the outcome to a caller-supplied listener. The
 * retrofit2 Call comes from ServiceFactory's reimbursement interface and goes to
 * httpIReimbursementRequest. Its IOAServiceListener adapter unwraps the result:
 * expenseTypeEntityList on success, or the NetError's server message on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.expensetype;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.QueryExpenseTypeByIdResquest;
import com.melnono.oa.manage.entity.response.QueryExpenseTypeByIdResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

public class ExpenseTypeService {
    /**
     * The listener may be null; the request is still sent, but both outcomes are then dropped.
     */
    public void getExpeneData(QueryExpenseTypeByIdResquest queryExpenseTypeByIdResquest, final IQueryExpenseTypeByIdListener iQueryExpenseTypeByIdListener) {
        retrofit2.Call call = ServiceFactory.getInstance().getiReimburseService().queryExpenseTypeById(queryExpenseTypeByIdResquest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, retrofit2.Call call) {
                // The cast assumes queryExpenseTypeById yields a QueryExpenseTypeByIdResponse; any
                // other BaseResponse subtype would throw ClassCastException here.
                QueryExpenseTypeByIdResponse queryExpenseTypeByIdResponse = (QueryExpenseTypeByIdResponse) result;
                if (iQueryExpenseTypeByIdListener != null) {
                    iQueryExpenseTypeByIdListener.getDataSuccess(queryExpenseTypeByIdResponse.expenseTypeEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, retrofit2.Call call) {
                if (iQueryExpenseTypeByIdListener != null) {
                    iQueryExpenseTypeByIdListener.getDataFailure(error.getmServerMessage());
                }
            }
        });
    }

}
