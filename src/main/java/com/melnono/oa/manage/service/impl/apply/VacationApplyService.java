/*
 * Submits leave applications and fetches leave figures from the server. Each method builds a
 * request object, gets a Retrofit Call from an EHR service held by the ServiceFactory singleton,
 * and hands it to ServiceFactory.httpRequest with an anonymous IOAServiceListener. Results reach
 * the caller only through its listener, whose callbacks turn the BaseResponse or NetError into the
 * narrower values each listener interface takes. The class has no instance fields, so the
 * synchronized methods share only the object lock and can be called in any order, though the
 * balance queries need the current user's info in BeanManager.
 */
package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.AnnualLeaveMsgRequest;
import com.melnono.oa.manage.entity.request.TimeCalculationRequest;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.response.AnnualLeaveMsgResponse;
import com.melnono.oa.manage.entity.response.ShiftRestLeaveMsgResponse;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import retrofit2.Call;

/**
 * 休假申请相关
 */
public class VacationApplyService {

    private static final String TAG = "VacationApplyService";

    /**
     * 提交休假申请
     *
     * @param vacationApplyRequest 相关参数
     */
    public synchronized void commitVacationApply(VacationApplyRequest vacationApplyRequest,
                                                 final ICustomRequestListener iCustomRequestListener) {
        // Only the type value picks the endpoint: 11 goes to managerVacationApply, and every other
        // value goes to staffVacationPost, whether through the 8-or-12 branch or the final else.
        if (vacationApplyRequest.type == 11) {//负责人休假申请
            // If the new EHR service is not available, the method returns without calling either
            // callback, so the caller gets no result for this submission.
            if (ServiceFactory.getInstance().getiNewEhrService() == null) {
                return;
            }
            Call call = ServiceFactory.getInstance().getiNewEhrService().managerVacationApply(vacationApplyRequest);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T response, Call call) {

                    // The response body is not read; success only tells the caller that the server
                    // accepted the submission.
                    iCustomRequestListener.requestSuccess();
                }

                @Override
                public void onFailure(NetError error, Call call) {
                    // The whole NetError is passed on, unlike the calculation methods below, which
                    // forward only its server message.
                    iCustomRequestListener.requestFailure(error);

                }
            });
        } else if (vacationApplyRequest.type == 8 || vacationApplyRequest.type == 12) {
            // Same early return as the type-11 branch: no callback fires when the service is
            // missing.
            if (ServiceFactory.getInstance().getiNewEhrService() == null) {
                return;
            }
            Call call = ServiceFactory.getInstance().getiNewEhrService().staffVacationPost(vacationApplyRequest);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T response, Call call) {

                    iCustomRequestListener.requestSuccess();
                }

                @Override
                public void onFailure(NetError error, Call call) {
                    iCustomRequestListener.requestFailure(error);

                }
            });
        } else {
            // Every remaining type is posted to the same staff endpoint as types 8 and 12.
            Call call = ServiceFactory.getInstance().getiNewEhrService().staffVacationPost(vacationApplyRequest);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T response, Call call) {

                    iCustomRequestListener.requestSuccess();
                }

                @Override
                public void onFailure(NetError error, Call call) {
                    iCustomRequestListener.requestFailure(error);

                }
            });
        }
    }


    /**
     * 计算请假总天数
     * @param type 请假类型
     * @param startTime 请假开始时间
     * @param endTime 请假结束时间
     */
    public synchronized void calculaVacationTime(int type, long startTime, long endTime, int beginTimeType,
                                                 int endTimeType, final ICalculateTimeListener iCalculateTimeListener) {
        // The day-count query copies its arguments unchanged: startTime and endTime go to
        // beginTime and endTime, the two time-type ints go to beginType and endType, and the leave
        // type goes to type.
        TimeCalculationRequest request = new TimeCalculationRequest();
        request.beginTime = startTime;
        request.endTime = endTime;
        request.beginType = beginTimeType;
        request.endType = endTimeType;
        request.type = type;

        // This query goes through getIehrService rather than the getiNewEhrService used for
        // submission.
        Call call = ServiceFactory.getInstance().getIehrService().vacationTotalDays(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast assumes httpRequest delivers the response type declared for
                // vacationTotalDays; any other BaseResponse subtype would throw
                // ClassCastException.
                TimeCalculationResponse mResponse = (TimeCalculationResponse) response;
                // The listener is called without a null check, so callers must pass a non-null
                // ICalculateTimeListener; only totalDays from timeCalDataEntity reaches it.
                iCalculateTimeListener.calResultSuccess(mResponse.timeCalDataEntity.totalDays);

            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Only the server message string is forwarded, not the NetError itself.
                iCalculateTimeListener.calResultFailure(error.getmServerMessage());
            }
        });
    }


    /**
     * 计算年假剩余时间
     */
    public synchronized void calculaAnnualLeaveTime( final ICalculaAnnualLeaveListener
                                                             iCalculaAnnualLeaveListener) {
        AnnualLeaveMsgRequest request = new AnnualLeaveMsgRequest();
        // The staff id comes from the current user info held by BeanManager, so that info must be
        // loaded before this method is called.
        request.staffId = BeanManager.getInstance().getUserInfo().userId;

        Call call = ServiceFactory.getInstance().getIehrService().annualLeavesDetail(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                AnnualLeaveMsgResponse mResponse = (AnnualLeaveMsgResponse) response;
                // A null listener is allowed here, and the result is then dropped.
                if (null != iCalculaAnnualLeaveListener) {
                    iCalculaAnnualLeaveListener.calculateSuccess(mResponse.annualLeaveMsgDataEntity);
                }

            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iCalculaAnnualLeaveListener) {
                    iCalculaAnnualLeaveListener.calculateFailure(error.getmServerMessage());
                }

            }
        });
    }

    /**
     * 计算轮班休剩余时间
     */
    public synchronized void calculashiftRestLeaveTime( final ICalculaShiftRestLeaveListener
                                                             iCalculaShiftRestLeaveListener) {
        AnnualLeaveMsgRequest request = new AnnualLeaveMsgRequest();
        // The shift-rest query reuses AnnualLeaveMsgRequest; only its staffId is set.
        request.staffId = BeanManager.getInstance().getUserInfo().userId;

        Call call = ServiceFactory.getInstance().getIehrService().shiftRestLeaveDetail(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // Only shiftRestLeaveMsgDataEntity from the response is handed to the listener.
                ShiftRestLeaveMsgResponse mResponse = (ShiftRestLeaveMsgResponse) response;
                if (null != iCalculaShiftRestLeaveListener) {
                    iCalculaShiftRestLeaveListener.calculateSuccess(mResponse.shiftRestLeaveMsgDataEntity);
                }

            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iCalculaShiftRestLeaveListener) {
                    iCalculaShiftRestLeaveListener.calculateFailure(error.getmServerMessage());
                }

            }
        });
    }
}
