/*
 * Defines the remark screen's contract: the presenter loads remarks and deletes them by id, and
 * the view receives the loaded list or the success and failure callbacks.
 */
package com.melnono.oa.ui.home.me.approvalremark;

import com.melnono.oa.manage.entity.entity.NameEntity;

import java.util.List;

public interface IApprovalRemarkContracts {

    interface IApprovalRemarkView {

        void loadDataSuccess(List<NameEntity> data);

        void loadDataFailure(String errorMsg);

        void deleteDataSuccess();

        void deleteDataFailure(String errorMsg);

    }

    interface IApprovalRemarkPresenter {

        void loadApprovalRemarkList();

        void deleteApprovalRemark(Long id);


    }
}
