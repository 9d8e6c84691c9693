/*
 * Builds the department query Call from the reimbursement service and runs it through
 * ServiceFactory's shared request path. The response is cast to QueryDepartmentResponse and its
 * list is handed to the listener. A NetError passes on only its server message. The listener may
 * be null, and then the result is dropped.
 */
package com.melnono.oa.manage.service.impl.urbantransport.querydepartment;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.QueryDepartmentRequest;
import com.melnono.oa.manage.entity.response.QueryDepartmentResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 部门查询
 */
public class QueryDepartmentService {

    public void queryDepartment(QueryDepartmentRequest queryDepartmentRequest
            , final IQueryDepartmentListener iQueryDepartmentListener) {
        Call call = ServiceFactory.getInstance().getiReimburseService().queryDepartment(queryDepartmentRequest);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on the queryDepartment call producing a QueryDepartmentResponse;
                // any other response type would throw ClassCastException here.
                QueryDepartmentResponse queryDepartmentResponse = (QueryDepartmentResponse) response;
                if (null != iQueryDepartmentListener) {
                    // The list is passed on as is, so it may be null or empty.
                    iQueryDepartmentListener.success(queryDepartmentResponse.queryDepartmentEntityList);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iQueryDepartmentListener) {
                    // Only the server message reaches the caller; the rest of the NetError is
                    // dropped.
                    iQueryDepartmentListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
