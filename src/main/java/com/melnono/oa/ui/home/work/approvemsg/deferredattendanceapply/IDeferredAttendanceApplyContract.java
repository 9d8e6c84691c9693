/*
 * Pairs the view and presenter roles of the detail screen: the presenter fetches the detail and
 * submits a decision, and the view receives either the data or a message string for each.
 */
package com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IDeferredAttendanceApplyContract {
    interface IDeferredAttendanceApplyView {

        void getDataSuccess(ApplyDetailCellEntity data);

        void getDataFailure(String msg);

        void applySuccess(int optType);

        void applyFailure(String msg);
    }

    interface IDeferredAttendanceApplyPresenter {
        void getData(long applyId, int isDetail, int messageId);

        /**
         * optType comes back unchanged to the view in applySuccess.
         */
        void applySuggess(long applyId, int optType, String opinionTxt);
    }
}
