/*
 * Submits overtime applications built as LastNewOvertimeApplyRequest, including through the
 * commitApplyForSubordinate endpoint, and requests a computed overtime duration. Each method
 * builds a retrofit call from a ServiceFactory service interface and passes it to httpRequest. An
 * anonymous listener goes with each call and forwards to the caller's callback. The plain
 * submission and the duration query use getIehrService, while the other two submissions use
 * getiNewEhrWorkOvertimeService. Submissions report success without any payload, whereas the
 * duration query hands over the whole data entity.
 */
package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.manage.entity.request.TimeCalculationRequest;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import retrofit2.Call;

public class NewOvertimeApplyService {
    private static final String TAG = "OvertimeApplyService";

    /**
     * 提交加班申请
     *
     * @param overtimeApplyRequest
     * @param iCustomRequestListener
     */
    public synchronized void commitOvertimeApply(LastNewOvertimeApplyRequest overtimeApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        // Built by getIehrService; the success callback ignores the response body.
        Call call = ServiceFactory.getInstance().getIehrService().overtimeApply(overtimeApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * 提交加班申请
     *
     * @param overtimeApplyRequest
     * @param iCustomRequestListener
     */
    public synchronized void commitOvertimeApplyForNewEhr(LastNewOvertimeApplyRequest overtimeApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        // Sends the same request type as commitOvertimeApply, but getiNewEhrWorkOvertimeService
        // builds the call.
        Call call = ServiceFactory.getInstance().getiNewEhrWorkOvertimeService().overtimeApply(overtimeApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * Sends the same LastNewOvertimeApplyRequest body to the commitApplyForSubordinate endpoint of
     * getiNewEhrWorkOvertimeService, and gives callers the same payload-free success signal.
     */
    public synchronized void commitApplyForSubordinate(LastNewOvertimeApplyRequest overtimeApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        Call call = ServiceFactory.getInstance().getiNewEhrWorkOvertimeService().commitApplyForSubordinate(overtimeApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }


    /**
     * Sets only beginTime and endTime, then passes the reply's whole timeCalDataEntity to the
     * listener, so the caller picks the field it needs, such as totalTime or totalDays.
     */
    public synchronized void calculaOverTimeTime(long startTime, long endTime, final ICalculateOverTimeListener iCalculateOverTimeListener) {
        TimeCalculationRequest timeCalculationRequest = new TimeCalculationRequest();
        timeCalculationRequest.beginTime = startTime;
        timeCalculationRequest.endTime = endTime;
        Call call = ServiceFactory.getInstance().getIehrService().overTimeTotalDays(timeCalculationRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                // The cast assumes this call yields a TimeCalculationResponse.
                TimeCalculationResponse response = (TimeCalculationResponse) t;
                iCalculateOverTimeListener.calResultSuccess(response.timeCalDataEntity);
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                // Only the server message text reaches the listener.
                iCalculateOverTimeListener.calResultFailure(netError.getmServerMessage());
            }
        });
    }

}
