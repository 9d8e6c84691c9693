/*
 * Contract for the leave form. The presenter computes the leave duration and submits the
 * application. It reports each outcome back through the matching success or failure callback on
 * the view.
 */
package com.melnono.oa.ui.home.work.vacation;

import com.melnono.oa.manage.entity.request.VacationApplyRequest;

import java.util.List;

public interface IVacationContract {

    interface IVacationPresenter {
        void calculateTime(long beginTime, long endTime, int beginTimeType, int endTimeType, int type);

        void commitApply(VacationApplyRequest vacationApplyRequest, final List<String> pathList);
    }

    interface IVacationView {
        void callBackTime(double totalTime);

        void callBackTimeFailure(String message);

        void commitSuccess();

        void commitFailure(String message);

    }
}
