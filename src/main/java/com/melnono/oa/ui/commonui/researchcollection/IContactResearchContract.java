/*
 * Defines the contract between the search screen and its presenter. The presenter side has one
 * query per kind of search: loan users, companies, share data, meetings, suppliers, banks, staff
 * and branch banks. The view side has the matching success and failure callbacks that the results
 * come back through. Most calls carry an isPullToRefresh flag that reappears on the callbacks, so
 * the view knows which kind of load a result belongs to, and several success callbacks also carry
 * hasNextPage for paging.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;

import java.util.ArrayList;
import java.util.List;

public interface IContactResearchContract {

    /**
     * Each success callback here has a matching failure callback that receives a message string.
     */
    interface IResearchView {

        void getUserRefundInfoSuccess(List<QueryLoanUserEntity> responseList, boolean isPullToRefresh);

        void getUserRefundInfoFailure(String message);

        void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> list);

        void getCompanyListDataFailure(String desc);

        /**
         * Share data results arrive as one entity holding three lists, business units, departments
         * and companies, rather than as a single list.
         */
        void searchSpliteDataSuccess(ShareDataCollectionEntity entity, Boolean hasNextPage, boolean isPullToRefresh);

        void searchSpliteDataFailure(String message, boolean isPullToRefresh);

        void searchMeetingSuccess(List<MeetingEntity> data, boolean hasNextPage, boolean isPullToRefresh);

        void searchMeetingFailure(String message, boolean isPullToRefresh);

        void searchSupplierSuccess(List<QuerySupplierEntity> data, Boolean hasNextPage, boolean isPullToRefresh);

        void searchSupplierFailure(String message, boolean isPullToRefresh);

        void searchBankSuccess(List<QueryBankEntity.BankInfo> data, Boolean hasNextPage, boolean isPullToRefresh);

        void searchBankFailure(String message, boolean isPullToRefresh);

        void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> data, Boolean hasNextPage, boolean isPullToRefresh);

        void searchStaffFailure(String message, boolean isPullToRefresh);

        void getBranchBankSuccess(ArrayList<BranchBankEntity> responseList, boolean isPullToRefresh);

        void getBranchBankFailure(String errorMessage, boolean isPullToRefresh);
    }

    interface IResearchPresenter {
        void getUserRefundInfo(Long type, String searchValue, boolean isPullToRefresh);

        void getCompanyListData(NewOaCompanyReApply bankCode);

        void searchSpliteData(int type, final boolean isReset, String searchValue, boolean isPullTorefresh);

        void searchMeeting(String searchValue, boolean isPullToRefresh);

        void searchSupplier(String searchValue, final boolean isReset, boolean isPullToRefresh);

        void searchBank(String searchValue, final boolean isReset, boolean isPullToRefresh);

        void searchStaff(String searchValue, boolean isReset, boolean isPullToRefresh);

        void searchStaffAll(String searchValue, boolean isReset, boolean isPullToRefresh);

        /**
         * Takes a prepared request object rather than a search string, unlike most of the other
         * queries.
         */
        void getBranchBank(QueryBranchBankRequest request, boolean isPullToRefresh);

    }

}
