/*
 * Pairs the approval list view's callbacks with the presenter calls that drive them. Loading and
 * refreshing each take a condition entity, and each answers through a success method carrying the
 * rows or a failure method carrying a message.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalConditionEntity;

import java.util.List;

public interface IApproveMsgFragmentContract {
    interface IApproveMsgFragmentView {
        void loadDataSuccess(List<ApplyListCellEntity> list);

        void loadDataFailure(String message);

        void refrashSuccess(List<ApplyListCellEntity> list);

        void refrashFailure(String message);

        /**
         * Reports a completed approval with the record ID and the decision code.
         */
        void applySuccess(long selectID, int suggest);

        void applyFailure(String message);
    }

    interface IApproveMsgFragmentPresenter {
          //加载申请数据列表
        void loadApplyDataList(ApprovalConditionEntity approvalConditionEntity);
       //刷新审批列表
        void refrashApplyDataList(ApprovalConditionEntity approvalConditionEntity);
      //批准
        void applySuggess(long selectID, int type, String message, IApplyForAtOnceListener onceListener);
       //提交批准人
        void setPersoninfo(Long id);
    }
}
