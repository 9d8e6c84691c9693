/*
 * Groups the view and presenter interfaces of the overtime application screen. The presenter
 * submits an application for the user or for a subordinate, and it asks for the hours and meal
 * count of a time range. The view is told of each success or failure, and each failure carries a
 * message.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.ui.home.work.newworkovertime.entity.MidWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeMidViewHolder;

public class INewWorkOverTimeContrack {
    interface NewWorkOverTimeView{
        public void commitApplySuccess();

        public void commitApplyFailure(String failureMsg);

        public void calculateTimeAndMealSuccess();

        public void calculateFailure(String failure);

    }
    interface NewWorkOverTimePresenter{
        public void  commitApply(LastNewOvertimeApplyRequest request);

        public void commitApplyForSubordinate(LastNewOvertimeApplyRequest request);

        public void calculateTimeAndMeals(long startTime, long endTime,
                                          MidWorkOverTimeEntity entity, NewWorkOverTimeMidViewHolder itemView);

    }

}
