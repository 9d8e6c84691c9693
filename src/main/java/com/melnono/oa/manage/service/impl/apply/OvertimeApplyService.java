/*
 * Reshapes a flat overtime request into the cell-list form of NewOvertimeApplyRequest, and
 * requests a computed overtime duration from the server. The duration query builds a retrofit call
 * with getIehrService and runs it through ServiceFactory's httpRequest. The reply's whole data
 * entity is then forwarded to an ICalculateOverTimeListener.
 */
package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.OvertimeApplyCellEntity;
import com.melnono.oa.manage.entity.request.NewOvertimeApplyRequest;
import com.melnono.oa.manage.entity.request.OvertimeApplyRequest;
import com.melnono.oa.manage.entity.request.TimeCalculationRequest;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OvertimeApplyService {
    private static final String TAG = "OvertimeApplyService";

    /**
     * Copies applyId, staffId and workTask to the new request as they are, and turns the top-level
     * beginTime, endTime, totalTime, type and mealCount into one cell.
     */
    public synchronized void commitOvertimeApply(OvertimeApplyRequest overtimeApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        NewOvertimeApplyRequest newOvertimeApplyRequest = new NewOvertimeApplyRequest();
        newOvertimeApplyRequest.applyId = overtimeApplyRequest.applyId;
        newOvertimeApplyRequest.staffId = overtimeApplyRequest.staffId;
        newOvertimeApplyRequest.workTask = overtimeApplyRequest.workTask;
        List<OvertimeApplyCellEntity> overtimeApplyCellEntities = new ArrayList<>();
        OvertimeApplyCellEntity overtimeApplyCellEntity = new OvertimeApplyCellEntity();
        overtimeApplyCellEntity.beginTime = overtimeApplyRequest.beginTime;
        overtimeApplyCellEntity.endTime = overtimeApplyRequest.endTime;
        overtimeApplyCellEntity.totalTime = overtimeApplyRequest.totalTime;
        overtimeApplyCellEntity.type = overtimeApplyRequest.type;
        overtimeApplyCellEntity.mealCount = overtimeApplyRequest.mealCount;
        // The top-level cell always comes first, and any extra cells follow in their given order.
        // Example: two extra cells give a list of three, with the top-level cell at index 0; a
        // null extra list gives a list of one.
        if (overtimeApplyRequest.overtimeApplyCellEntities != null) {
            overtimeApplyCellEntities.add(overtimeApplyCellEntity);
            overtimeApplyCellEntities.addAll(overtimeApplyRequest.overtimeApplyCellEntities);
        } else {
            overtimeApplyCellEntities.add(overtimeApplyCellEntity);
        }
        // The list itself is new, but addAll adds the same extra cell objects as the source
        // request, so changes to them show up in both.
        newOvertimeApplyRequest.overtimeApplyCellEntities = overtimeApplyCellEntities;
    }


    /**
     * Works like NewOvertimeApplyService.calculaOverTimeTime: only beginTime and endTime are sent,
     * and the whole timeCalDataEntity reaches the listener.
     */
    public synchronized void calculaOverTimeTime(long startTime, long endTime, final ICalculateOverTimeListener iCalculateOverTimeListener) {
        TimeCalculationRequest timeCalculationRequest = new TimeCalculationRequest();
        timeCalculationRequest.beginTime = startTime;
        timeCalculationRequest.endTime = endTime;
        Call call = ServiceFactory.getInstance().getIehrService().overTimeTotalDays(timeCalculationRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                // The cast assumes this call yields a TimeCalculationResponse; any other subtype
                // would throw ClassCastException.
                TimeCalculationResponse response = (TimeCalculationResponse) t;
                iCalculateOverTimeListener.calResultSuccess(response.timeCalDataEntity);
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                // Only the server message text is forwarded; the error code is not.
                iCalculateOverTimeListener.calResultFailure(netError.getmServerMessage());
            }
        });
    }

}
