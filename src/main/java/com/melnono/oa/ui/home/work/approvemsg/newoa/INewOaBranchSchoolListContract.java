/*
 * Pairs the branch-school list screen with its presenter: the presenter takes one request object
 * per data source, and the view answers through a success callback with the loaded list or a
 * failure callback with a message.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFirstLevelDepartmentReApply;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;

import java.util.List;

public class INewOaBranchSchoolListContract {
    /**
     * Success callbacks get the whole loaded list at once; failure callbacks get a message the
     * view shows as a toast.
     */
    public interface INewOaBranchSchoolListContractView {
        void getFirstLevelDepartmentDataSuccess(List<NewOaFirstLevelDepartmentEntity> newOaSealCase);

        void getFirstLevelDepartmentDataFailure(String msg);

        void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo);

        void getCompanyListDataFailure(String msg);
    }

    /**
     * getFirstLevelDepartments serves the branch-school mode and getCompanyListData the company
     * mode.
     */
    public interface INewOaBranchSchoolListContractPresenter {
        void getFirstLevelDepartments(NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply);

        void getCompanyListData(NewOaCompanyReApply newOaCompanyListReApply);
    }
}
