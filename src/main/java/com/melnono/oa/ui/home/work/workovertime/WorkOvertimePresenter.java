/*
 * Middle layer between the overtime form and OvertimeApplyService: commitApply sends a request and
 * reports the outcome to the view, and the two calculate methods ask the service for the total
 * time and meal count between two times. A successful calculation is written both into the data
 * object that will be submitted and into the matching row's two edit texts, so the shown values
 * and the request agree. Calculation failures reach the view through calculateFailure, and every
 * callback checks mView before using it.
 */
package com.melnono.oa.ui.home.work.workovertime;

import android.app.Activity;
import android.graphics.Color;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.OvertimeApplyCellEntity;
import com.melnono.oa.manage.entity.request.OvertimeApplyRequest;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.apply.ICalculateOverTimeListener;
import com.melnono.oa.manage.service.impl.apply.OvertimeApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeContentItem;
import com.melnono.oa.ui.home.work.workovertime.item.WorkOvertimeContentScheduleItem;

/**
 * @Description 加班申请的P层
 */
public class WorkOvertimePresenter extends BasePresenter<IWorkOvertimeContract.IWorkOvertimeView> implements IWorkOvertimeContract.IWorkOvertimePresenter {

    /**
     * 加班请求体处理service
     */
    private OvertimeApplyService overtimeApplyService;

    /**
     * One service instance per presenter, shared by submission and both calculations.
     */
    public WorkOvertimePresenter(Activity activity) {
        super(activity);
        this.overtimeApplyService = new OvertimeApplyService();
    }

    /**
     * 提交加班申请
     *
     * @param overtimeApplyRequest 加班申请请求参数
     */
    @Override
    public void commitApply(OvertimeApplyRequest overtimeApplyRequest) {
        // Each callback skips the view when mView is null.
        overtimeApplyService.commitOvertimeApply(overtimeApplyRequest, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView != null){
                    mView.commitApplySuccess();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if(mView != null){
                    // Passes the server message from NetError to the view, which shows it in an
                    // alert.
                    mView.commitApplyFailure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * 计算时间
     *
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param overtimeApplyCellEntity 实体
     * @param workOvertimeContentScheduleItem 页面view
     */
    @Override
    public void calculateTimeForSchedule(long beginTime, long endTime,
                                         final OvertimeApplyCellEntity overtimeApplyCellEntity,
                                         final WorkOvertimeContentScheduleItem workOvertimeContentScheduleItem) {
        // Fills one extra schedule cell; the cell entity and the row view are updated separately,
        // so either one may be null.
        this.overtimeApplyService.calculaOverTimeTime(beginTime, endTime, new ICalculateOverTimeListener() {
            @Override
            public void calResultSuccess(TimeCalculationResponse.TimeCalDataEntity timeCalDataEntity) {
                // A null payload leaves both the entity and the fields unchanged.
                if (timeCalDataEntity == null) {
                    return;
                }

                if (overtimeApplyCellEntity != null) {
                    // Writing into the entity lets the activity's per-cell submit checks see the
                    // computed values.
                    overtimeApplyCellEntity.totalTime = timeCalDataEntity.totalTime;
                    overtimeApplyCellEntity.mealCount = timeCalDataEntity.mealCount;
                }

                if (workOvertimeContentScheduleItem != null) {
                    workOvertimeContentScheduleItem.workTimeTotalTimeEt.setText(String.valueOf(timeCalDataEntity.totalTime));
                    workOvertimeContentScheduleItem.workTimeTotalTimeEt.setTextColor(Color.parseColor("#FF5C5E63"));

                    workOvertimeContentScheduleItem.workOverMealAllowanceAmountEt.setText(String.valueOf(timeCalDataEntity.mealCount));
                    workOvertimeContentScheduleItem.workOverMealAllowanceAmountEt.setTextColor(Color.parseColor("#FF5C5E63"));
                }
            }

            @Override
            public void calResultFailure(String failureMsg) {
                if(null != mView){
                    // On failure the view shows the message in an alert, and the entity and fields
                    // keep their previous values.
                    mView.calculateFailure(failureMsg);
                }
            }
        });
    }

    @Override
    public void calculateTimeForContent(long beginTime, long endTime,
                                        final OvertimeApplyRequest overtimeApplyRequest,
                                        final WorkOvertimeContentItem workOvertimeContentItem) {
        // Same flow as calculateTimeForSchedule, but the result goes to the top-level request and
        // the main content row.
        this.overtimeApplyService.calculaOverTimeTime(beginTime, endTime, new ICalculateOverTimeListener() {
            @Override
            public void calResultSuccess(TimeCalculationResponse.TimeCalDataEntity timeCalDataEntity) {
                if (timeCalDataEntity == null) {
                    return;
                }

                // These are the request's own totals, the ones the activity checks first before
                // submitting.
                if (overtimeApplyRequest != null) {
                    overtimeApplyRequest.totalTime = timeCalDataEntity.totalTime;
                    overtimeApplyRequest.mealCount = timeCalDataEntity.mealCount;
                }

                if (workOvertimeContentItem != null) {
                    workOvertimeContentItem.workTimeTotalTimeEt.setText(String.valueOf(timeCalDataEntity.totalTime));
                    workOvertimeContentItem.workTimeTotalTimeEt.setTextColor(Color.parseColor("#FF5C5E63"));

                    workOvertimeContentItem.workOverMealAllowanceAmountEt.setText(String.valueOf(timeCalDataEntity.mealCount));
                    workOvertimeContentItem.workOverMealAllowanceAmountEt.setTextColor(Color.parseColor("#FF5C5E63"));
                }
            }

            @Override
            public void calResultFailure(String failureMsg) {
                if(null != mView){
                    mView.calculateFailure(failureMsg);
                }
            }
        });
    }
}
