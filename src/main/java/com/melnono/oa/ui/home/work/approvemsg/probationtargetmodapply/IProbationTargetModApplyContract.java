/*
 * Defines the two sides of one approval detail screen. The presenter loads a detail entry and
 * submits a decision made of an id, a status code and a suggestion. The view receives the success
 * or failure of each call.
 */
package com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IProbationTargetModApplyContract {

    interface IProbationTargetModApplyView{

        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);
        void getDataFailure(String errorMsg);

        void applySuccess(int currentStatus);
        void applyFailure(String errorMsg);

    }

    interface IProbationTargetModApplyPresenter {

        void getData(long headCloumId, int applyReqType, int applyType);

        void applySuggess(long id, int status, String suggestMsg);

    }
}
