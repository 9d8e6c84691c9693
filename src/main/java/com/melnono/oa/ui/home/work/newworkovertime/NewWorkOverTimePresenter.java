/*
 * Connects the overtime view to NewOvertimeApplyService. commitApply forwards a request and
 * reports either success or the server's message. calculateTimeAndMeals asks the service for the
 * hours and meal count between two times, stores them on the entry, writes them into the holder's
 * two edit fields and then tells the view. Every callback first checks mView for null, so results
 * that arrive after the view is gone are dropped.
 */
package com.melnono.oa.ui.home.work.newworkovertime;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.apply.ICalculateOverTimeListener;
import com.melnono.oa.manage.service.impl.apply.NewOvertimeApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.newworkovertime.entity.MidWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeMidViewHolder;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;

public class NewWorkOverTimePresenter extends BasePresenter<INewWorkOverTimeContrack.NewWorkOverTimeView> implements INewWorkOverTimeContrack.NewWorkOverTimePresenter {

   private NewOvertimeApplyService newOvertimeApplyService;

    /**
     * One service instance is created for each presenter and reused for every call.
     */
    public NewWorkOverTimePresenter(Activity activity) {
        super(activity);
        newOvertimeApplyService = new NewOvertimeApplyService();
    }

    @Override
    public void commitApply(LastNewOvertimeApplyRequest request) {
        //调用service
        newOvertimeApplyService.commitOvertimeApply(request, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null){
                    mView.commitApplySuccess();
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                // Only the server message from the NetError reaches the view; no other error
                // detail is passed on.
                if (mView != null){
                    mView.commitApplyFailure(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void calculateTimeAndMeals(long startTime, long endTime, final MidWorkOverTimeEntity mEntity, final NewWorkOverTimeMidViewHolder holder) {
            // The service answers through the listener, so the entity, the holder and the view are
            // updated only in the callback, not when this call returns.
            newOvertimeApplyService.calculaOverTimeTime(startTime, endTime, new ICalculateOverTimeListener() {
                @Override
                public void calResultSuccess(TimeCalculationResponse.TimeCalDataEntity timeCalDataEntity) {
                    // A success that carries no data changes nothing and does not notify the view.
                    if (timeCalDataEntity == null)
                        return;
                    // The entry keeps the totals so later reads see them; for example, a totalTime
                    // of 2.5 and a mealCount of 1 give workOverTime 2.5 and mealAmount 1.
                    if (mEntity != null){
                        mEntity.workOverTime  = timeCalDataEntity.totalTime;
                        mEntity.mealAmount = new Integer(timeCalDataEntity.mealCount);
                    }
                    if (holder != null){
                        // String.valueOf renders those values as the text shown, so 2.5 appears as
                        // "2.5" and 1 as "1".
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(holder.totalHourTimeEt, String.valueOf(mEntity.workOverTime));
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(holder.mealAmountEt, String.valueOf(mEntity.mealAmount));
                    }
                    // The view is told only after the entity and fields are updated, so it can
                    // read the new totals.
                    if (mView != null){
                        mView.calculateTimeAndMealSuccess();
                    }
                }

                @Override
                public void calResultFailure(String errorMessage) {
                    // The message is passed on unchanged, and the entity and fields keep their
                    // earlier values.
                    if (mView != null){
                        mView.calculateFailure(errorMessage);
                    }
                }
            });
    }
}
