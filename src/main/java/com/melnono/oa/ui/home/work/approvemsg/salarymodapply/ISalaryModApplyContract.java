/*
 * Pairs the view and presenter interfaces of the salary-adjustment approval screen: the presenter
 * loads a detail and submits an opinion, and the view receives the entity or an error message for
 * each.
 */
package com.melnono.oa.ui.home.work.approvemsg.salarymodapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface ISalaryModApplyContract {

    public interface ISalaryModApplyView {

        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);

        void getDataFailure(String message);

        void applySuccess(int commandCallback);

        void applyFailure(String message);

    }


    public interface ISalaryModApplyPresenter {

        void getData(long id, int applyReqType, int applyType);

        void applySuggess(long mApprovalId, int commandCallback, String suggestion);

    }
}
