/*
 * Fetches the count-task data through the shared ServiceFactory and hands the outcome to an
 * IQueryTaskListener. On success the listener gets the entity held in the response, and on failure
 * it gets the server message. The class keeps no state.
 */
package com.melnono.oa.manage.service.impl.reimbursement.querytask;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.QueryCountTaskResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class QueryTaskService {

    public void getTaskDat(final IQueryTaskListener iQueryTaskListener) {
        // This only builds the Retrofit Call; the request is sent by httpIReimbursementRequest on
        // the next line.
        Call call = ServiceFactory.getInstance().getiReimburseService().queryCountTask();
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast assumes the response for this call is a QueryCountTaskResponse; any
                // other type would throw ClassCastException here.
                QueryCountTaskResponse queryCountTaskResponse = (QueryCountTaskResponse) response;

                // A null listener does not stop the request from running; its result is then
                // dropped.
                if (iQueryTaskListener != null) {
                    iQueryTaskListener.success(queryCountTaskResponse.queryCountTaskEntity);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iQueryTaskListener != null) {
                    iQueryTaskListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
