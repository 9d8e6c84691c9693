/*
 * Submits business-trip applications and asks the server for a trip's total days. Each method
 * builds a retrofit Call from the ServiceFactory singleton and hands it to that factory's
 * httpRequest helper. An anonymous IOAServiceListener goes with the call and translates onSuccess
 * and onFailure into the caller's own listener. The two submit paths differ only in which service
 * interface builds the call: getIehrService or getiNewEhrWorkOvertimeService. The synchronized
 * methods hold the instance lock only while the call is built and handed over; the anonymous
 * callbacks are not synchronized methods themselves.
 */
package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;
import com.melnono.oa.manage.entity.request.BusinessTripNewApplyRequest;
import com.melnono.oa.manage.entity.request.TimeCalculationRequest;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.wb.baselib.prase.GsonUtils;

import retrofit2.Call;

public class BusinessStripApplyService {
    private static final String TAG = "BusinessStripApplyService";

    /**
     * 提交出差申请
     *
     * @param businessTripApplyRequest
     * @param iCustomRequestListener
     */
    public synchronized void commitBusinessStripApply(BusinessTripApplyRequest businessTripApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        GsonUtils.newInstance().GsonToString(businessTripApplyRequest);
        // The request body goes through the getIehrService interface, and the caller learns only
        // whether it was accepted.
        Call call = ServiceFactory.getInstance().getIehrService().businessTripApply(businessTripApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                // Any response routed to onSuccess counts as accepted; the body t is never read.
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * The same submission as commitBusinessStripApply, except that getiNewEhrWorkOvertimeService
     * builds the call.
     */
    public synchronized void commitBusinessStripApplyForNewEr(BusinessTripApplyRequest businessTripApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        Call call = ServiceFactory.getInstance().getiNewEhrWorkOvertimeService().businessTripApply(businessTripApplyRequest);
        GsonUtils.newInstance().GsonToString(businessTripApplyRequest);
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

    public synchronized void commitBusinessStripNewApplyForNewEr(BusinessTripNewApplyRequest businessTripApplyRequest, final ICustomRequestListener iCustomRequestListener) {

    }


    /**
     * Asks the server for the total days between two times, with startType and endType copied
     * unchanged into beginType and endType. Only the totalDays field of the reply's
     * timeCalDataEntity reaches the listener.
     */
    public synchronized void calculaBusinessStripTime(long startTime, int startType, long endTime, int endType, final ICalculateTimeListener iCalculateTimeListener) {
        TimeCalculationRequest timeCalculationRequest = new TimeCalculationRequest();
        timeCalculationRequest.beginTime = startTime;
        timeCalculationRequest.endTime = endTime;
        timeCalculationRequest.beginType = startType;
        timeCalculationRequest.endType = endType;
        Call call = ServiceFactory.getInstance().getIehrService().businessTripTotalDays(timeCalculationRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                // The cast assumes httpRequest hands back a TimeCalculationResponse for this call;
                // any other BaseResponse subtype would throw ClassCastException here.
                TimeCalculationResponse response = (TimeCalculationResponse) t;
                iCalculateTimeListener.calResultSuccess(response.timeCalDataEntity.totalDays);
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                // Only the server message text reaches the listener; the error code inside
                // netError is not passed on.
                iCalculateTimeListener.calResultFailure(netError.getmServerMessage());
            }
        });
    }
}
