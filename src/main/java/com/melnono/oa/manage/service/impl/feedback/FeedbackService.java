/*
 * Submits a customer feedback text as a single request and relays the outcome to an
 * ICustomRequestListener, passing the NetError through on failure.
 */
package com.melnono.oa.manage.service.impl.feedback;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.FeedbackRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import retrofit2.Call;

/**
 * Purpose: 客户意见反馈 Service处理;
 */
public class FeedbackService {

    private static final String TAG = "FeedbackService";

    /**
     * Synchronized on the service instance while the request is built and handed to httpRequest.
     * Both callbacks call the listener without a null check, so callers must supply one.
     * feedbackMsg is sent without validation, including when it is null or empty.
     */
    public synchronized void feedback(String feedbackMsg, final ICustomRequestListener iCustomRequestListener) {
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.content = feedbackMsg;

        Call call = ServiceFactory.getInstance().getIehrService().feedback(feedbackRequest);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }
}
