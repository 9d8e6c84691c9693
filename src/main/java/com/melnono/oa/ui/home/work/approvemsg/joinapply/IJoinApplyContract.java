/*
 * Contract between the screen and its presenter: the presenter loads an apply's detail by id and
 * submits a decision with an opinion. It reports each outcome through the view's success or
 * failure callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.joinapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IJoinApplyContract {
    interface JoinApplyView {
        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);
        void getDataFailure(String errorMsg);
        void applySuccess(int currentStatus);
        void applyFailure(String errorMsg);
    }
    interface JoinApplyPresenter {
        void getData(long id, int applyType,int type);
        void applySuggess(long loaId, int applyStatus, String opinion);
    }
}
