/*
 * Submits leave applications and asks the server for a leave period's total time. ServiceFactory
 * builds each retrofit call and its httpRequest runs it. Submission comes in two variants that
 * differ only in which service interface produces the call: getIehrService or
 * getiNewEhrWorkOvertimeService. Every callback is forwarded to the caller's listener, and the
 * submissions ignore the response body.
 */
package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.LeaveApplyRequest;
import com.melnono.oa.manage.entity.request.TimeCalculationRequest;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import retrofit2.Call;

public class LeaveApplyService {
    private static final String TAG = "LeaveApplyService";

    /**
     * 提交请假申请
     *
     * @param leaveApplyRequest
     * @param iCustomRequestListener
     */
    public synchronized void commitLeaveApply(LeaveApplyRequest leaveApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        Call call = ServiceFactory.getInstance().getIehrService().leaveApply(leaveApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                // Reaching onSuccess is enough to report success; the body t is not read.
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * 提交请假申请
     *
     * @param leaveApplyRequest
     * @param iCustomRequestListener
     */
    public synchronized void commitLeaveNewEhrApply(LeaveApplyRequest leaveApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        // Sends the same LeaveApplyRequest as commitLeaveApply, but getiNewEhrWorkOvertimeService
        // builds the call.
        Call call = ServiceFactory.getInstance().getiNewEhrWorkOvertimeService().leaveApply(leaveApplyRequest);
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
     * Only beginTime and endTime are set; beginType and endType are left unset, unlike the
     * business-trip calculation. The reply's totalTime goes to the listener, not totalDays.
     */
    public synchronized void calculaLeaveTime(long startTime, long endTime, final ICalculateTimeListener iCalculateTimeListener) {
        TimeCalculationRequest timeCalculationRequest = new TimeCalculationRequest();
        timeCalculationRequest.beginTime = startTime;
        timeCalculationRequest.endTime = endTime;
        Call call = ServiceFactory.getInstance().getIehrService().leaveTotalDays(timeCalculationRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                // The cast assumes this call yields a TimeCalculationResponse.
                TimeCalculationResponse response = (TimeCalculationResponse) t;
                iCalculateTimeListener.calResultSuccess(response.timeCalDataEntity.totalTime);
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                // The listener receives only the server message text, without the error code.
                iCalculateTimeListener.calResultFailure(netError.getmServerMessage());
            }
        });
    }
}
