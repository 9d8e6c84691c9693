/*
 * Defines the MVP pair for a personnel adjustment request: the presenter loads details and sends
 * decisions, and the view receives the success and failure callbacks for each.
 */
package com.melnono.oa.ui.home.work.approvemsg.staffmodapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public interface IStaffModApplyContract {


    interface IStaffModApplyView {

        void getDataSuccess(ApplyDetailCellEntity staffModApplyEntity);


        void getDataFailure(String errmsg);

        void applySuccess(int applyStatus);

        void applyFailure(String errmsg);
    }


    interface IStaffModApplyPresenter {


        void getData(long id,int operateType,int sourceCode);

        void applySuggess(long id,int applyStatus,String suggestMsg);


    }




}
