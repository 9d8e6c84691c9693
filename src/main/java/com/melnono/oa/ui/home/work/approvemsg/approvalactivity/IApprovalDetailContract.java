/*
 * Pairs the view callbacks that receive approval-list results or error messages with the presenter
 * calls that load the list and set the staff id used as its query.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvalactivity;

import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalConditionEntity;

import java.util.List;

public interface IApprovalDetailContract {
    interface IApprovalDetailView{

        //加载数据成功
        void loadDataSucce(List<ApplyListCellEntity> dataList);

        //加载数据失败
        void loadDataFailure(String message);
    }

    interface IApprovalDetailPresenter{

        void loadData(ApprovalConditionEntity approvalConditionEntity);

        //传递当前用户的信息
        void setPersoninfo(Long staffId);
    }
}
