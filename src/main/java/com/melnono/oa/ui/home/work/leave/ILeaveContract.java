/*
 * Splits the outing application screen into a view that receives the computed total time and
 * submit outcomes, and a presenter that computes a time range and submits a request with picture
 * paths.
 */
package com.melnono.oa.ui.home.work.leave;

import com.melnono.oa.manage.entity.request.LeaveApplyRequest;

import java.util.List;

public interface ILeaveContract {
    interface ILeaveView {
        void callbackTimeSuccess(double totalTime);

        void callbackTimeFailure(String errorMsg);

        void commitSuccess();

        void commitFailure(String errorMsg);
    }

    interface ILeavePresenter {
        void calculateTime(long beginTime, long endTime);

        void commitApply(LeaveApplyRequest leaveApplyRequest, List<String> pathList);
    }
}
