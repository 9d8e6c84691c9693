/*
 * Defines the contract between the leave-application detail screen and its presenter: the
 * presenter loads details or submits an action, and reports each result through the view's
 * matching success or failure method.
 */
package com.melnono.oa.ui.home.work.approvemsg.leaveapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface ILeaveApplyContract{

    interface ILeaveApplyView{

        void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity);

        void getDataFailure(String msg);

        void applySuccess(int currentStatus);

        void applyFailure(String msg);
    }

    interface ILeaveApplyPresenter{

        void getData(long id,int applyReqType,int applyType);

        void applySuggess(long id,final int opts, String suggessMsg);
    }

}
