/*
 * Contract between the organization-structure page and its presenter: the presenter fetches
 * organization entries for a node and pages through staff, and the view receives one success or
 * failure callback per request.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure;

import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.List;

public interface IOrganizationStructureContract {

    public interface IOrganizationStructureView {

        void callBackOrganizationDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItems);

        void callBackOrganizationDataFailure(String errorMsg);

        /**
         * isEnableLoadMore tells the view whether more pages can be requested, and the activity
         * switches load more on or off from it.
         */
        void callBackStaffDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItems , Boolean isEnableLoadMore);

        void callBackStaffDataFailure(String errorMsg);
    }

    public interface IOrganizationStructurePresenter {
        //拿到组织架构的数据,以及拿到可以关注的好友
        void getOrganizationStructure(int nodeId);

        /**
         * isFirstLoadData is true for the first page and false for each following page; the
         * activity passes the current node id as recommendType.
         */
        void getStaffListInfo(int recommendType, boolean isFirstLoadData);

    }
}
