/*
 * Declares the presenter and view pair for this detail screen: the presenter loads a record and
 * submits a decision, and the view receives success or failure callbacks for each.
 */
package com.melnono.oa.ui.home.work.approvemsg.quitapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IQuitApplyContract {
    interface  IQuitApplyPresenter{
        void getData(long id, int applyReqType, int applyType);
        void applySuggess(long id, int type, String suggess);
    }

    interface IQuitApplyView{
        void getDataSuccess(ApplyDetailCellEntity quitApplyEntity);
        void getDataFailure(String errorMsg);
        void applySuccess(int currentStatus);
        void applyFailure(String errorMsg);
    }
}
