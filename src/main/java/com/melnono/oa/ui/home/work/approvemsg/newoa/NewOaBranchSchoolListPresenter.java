/*
 * Forwards two requests to NewOaApplyService: first-level departments and the company list. Each
 * call passes the request object along with an anonymous callback. On success, the callback hands
 * the returned list to the view; on failure, it passes the view only the server message taken from
 * the NetError. mView comes from BasePresenter and receives every result, so the view must be
 * attached before a response arrives.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFirstLevelDepartmentReApply;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaCompanyList;
import com.melnono.oa.manage.service.impl.newoa.INewOaFirstLevelDepartment;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class NewOaBranchSchoolListPresenter extends BasePresenter<INewOaBranchSchoolListContract.INewOaBranchSchoolListContractView>
            implements INewOaBranchSchoolListContract.INewOaBranchSchoolListContractPresenter {

    /**
     * One service instance per presenter, shared by both requests.
     */
    private NewOaApplyService newOaApplyService = new NewOaApplyService();

    public NewOaBranchSchoolListPresenter(Activity activity){
        super(activity);
    }

    @Override
    public void getFirstLevelDepartments(NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply) {
        // The callback goes first and the request object second; the result reaches the view
        // asynchronously through the success or failure method.
        newOaApplyService.getFirstLevelDepartmentData(new INewOaFirstLevelDepartment(){

            @Override
            public void success(List<NewOaFirstLevelDepartmentEntity> newOaFirstLevelDepartmentEntitys) {
                mView.getFirstLevelDepartmentDataSuccess(newOaFirstLevelDepartmentEntitys);
            }

            @Override
            public void failure(NetError netError) {
                mView.getFirstLevelDepartmentDataFailure(netError.getmServerMessage());
            }
        },newOaFirstLevelDepartmentReApply);
    }

    @Override
    public void getCompanyListData(NewOaCompanyReApply newOaCompanyReApply) {
        newOaApplyService.getCompanyListData(new INewOaCompanyList(){
            @Override
            public void success(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfos) {
                mView.getCompanyListDataSuccess(newOaCompanyInfos);
            }

            @Override
            public void failure(NetError netError) {
                // Only the server message is passed on; the rest of the NetError is dropped.
                mView.getCompanyListDataFailure(netError.getmServerMessage());
            }
        },newOaCompanyReApply);
    }
}
