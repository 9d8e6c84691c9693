/*
 * Pairs the presenter and view contracts for the overtime form: the presenter submits an
 * application or asks for the hours and meal count of one entry, and the view is answered through
 * one success and one failure callback for each operation.
 */
package com.melnono.oa.ui.home.work.newworkovertime;

import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.ui.home.work.newworkovertime.entity.MidWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.item.NewWorkOverTimeMidViewHolder;

public class INewWorkOverTimeContrack {


    //加班Presenter
    interface NewWorkOverTimePresenter{
        void commitApply(LastNewOvertimeApplyRequest request);
        /**
         * The entity and holder are passed along so the result can be written straight into that
         * entry and its row.
         */
        void calculateTimeAndMeals(long startTime, long endTime, MidWorkOverTimeEntity mEntity, NewWorkOverTimeMidViewHolder holder);
    }


    //加班View
    interface NewWorkOverTimeView{
        void commitApplySuccess ();
        void commitApplyFailure(String errorMessage);

        void calculateTimeAndMealSuccess();
        void calculateFailure(String errorMessage);
    }
}
