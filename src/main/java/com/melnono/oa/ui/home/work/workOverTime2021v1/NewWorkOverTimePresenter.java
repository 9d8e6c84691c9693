/*
 * Presenter that forwards overtime submissions and time calculations to NewOvertimeApplyService
 * and reports each outcome to the attached view. Both submit methods use the same callback shape
 * and differ only in the service call they make. A calculation writes the returned hours and meal
 * count into the row's entity, shows them in the row's fields, then notifies the view.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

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

    public NewWorkOverTimePresenter(Activity act) {
        super(act);
        // One service instance per presenter, used for every request it makes.
        newOvertimeApplyService = new NewOvertimeApplyService();

    }

    @Override
    public void commitApply(LastNewOvertimeApplyRequest request) {
         newOvertimeApplyService.commitOvertimeApply(request, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                // mView is checked in each callback because the response can arrive after the view
                // has gone.
                if(mView != null){
                    mView.commitApplySuccess();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if(mView != null){
                    mView.commitApplyFailure(error.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void commitApplyForSubordinate(LastNewOvertimeApplyRequest request) {
         // Handled the same way as commitApply, so the view gets the same callbacks whichever kind
         // of submission was made.
         newOvertimeApplyService.commitApplyForSubordinate(request, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if(mView != null){
                    mView.commitApplySuccess();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if(mView != null){
                    mView.commitApplyFailure(error.getmServerMessage());
                }
            }
        } );
    }

    @Override
    public void calculateTimeAndMeals(long startTimeLong, long endTimeLong, final MidWorkOverTimeEntity midWorkOverTimeEntity, final NewWorkOverTimeMidViewHolder itemView) {
         newOvertimeApplyService.calculaOverTimeTime(startTimeLong, endTimeLong, new ICalculateOverTimeListener() {
            @Override
            public void calResultSuccess(TimeCalculationResponse.TimeCalDataEntity timeCalDataEntity) {
                // A null result ends here with no view callback, so the view hears of neither
                // success nor failure.
                if (timeCalDataEntity == null) {
                    return;
                }

                if(midWorkOverTimeEntity!= null){
                    // The entity is updated first because the row text below is built from it; for
                    // example, a mealCount of 2 is shown as "2".
                    midWorkOverTimeEntity.workOverTime =  timeCalDataEntity.totalTime;
                    midWorkOverTimeEntity.mealAmount = new Integer( timeCalDataEntity.mealCount);
                }
                if(itemView != null){
                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(itemView.totalHourTimeEt,  String.valueOf( midWorkOverTimeEntity.workOverTime));
                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(itemView.mealAmountEt, String.valueOf( midWorkOverTimeEntity.mealAmount));
                }
                if(mView != null){
                    // Called only after the row has been updated, so the view can act on the new
                    // values.
                    mView.calculateTimeAndMealSuccess();
                }

            }

            @Override
            public void calResultFailure(String failureMsg) {
                if(mView != null){
                    mView.calculateFailure(failureMsg);
                }
            }
        });
    }
}
