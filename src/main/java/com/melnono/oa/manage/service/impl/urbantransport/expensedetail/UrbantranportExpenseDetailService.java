/*
 * Fetches expense detail entries. getExpenseDetail sends the request through ServiceFactory's
 * httpRequest, and when the call completes it passes the response's expenseDetailNameEntityList or
 * the server error message to the listener.
 */
package com.melnono.oa.manage.service.impl.urbantransport.expensedetail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ExpenseDetailRequest;
import com.melnono.oa.manage.entity.response.ExpenseDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 类描述：个人报销 费用明细 接口服务类
 */
public class UrbantranportExpenseDetailService {

    /**
     * 查询费用明细
     *
     * @param expenseDetailRequest
     */
    public void getExpenseDetail(ExpenseDetailRequest expenseDetailRequest
            , final IUrbantranportExpenseDetailListener iUrbantranportExpenseDetailListener) {
        // Nothing is returned; the outcome arrives later and only through the listener, which may
        // be null when the caller does not need the result.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryExpenseDetail(expenseDetailRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast assumes queryExpenseDetail yields an ExpenseDetailResponse. The list is
                // passed on unchanged, including when it is null or empty.
                ExpenseDetailResponse expenseDetailResponse = (ExpenseDetailResponse) response;
                if (null != iUrbantranportExpenseDetailListener) {
                    iUrbantranportExpenseDetailListener.getDataSuccess(
                            expenseDetailResponse.expenseDetailNameEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iUrbantranportExpenseDetailListener) {
                    iUrbantranportExpenseDetailListener.getDataFailure(
                            error.getmServerMessage());
                }
            }
        });
    }
}
