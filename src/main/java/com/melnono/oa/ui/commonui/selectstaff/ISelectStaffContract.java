/*
 * Declares the two sides of the staff picker. The presenter side takes requests for organization
 * data under a parent id, for the follow list, and for staff under a node. The view side gets a
 * success and a failure callback for each kind of data, with the lists or an error.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.List;

/**
 * MVP契约类
 */
public interface ISelectStaffContract {

    interface ISelectStaffView {
        void obtainOrganizationDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItemList, int nodeId);

        void obtainOrganizationDataFailure(NetError error, int nodeId);

        void obtainFollowListDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList);

        void obtainFollowListDataFailure( List<FollowDataResponse.FollowDataItem> followDataItemList);

        /**
         * isRefresh true makes the activity replace its staff list with this one; false makes it
         * append these items to the list already shown.
         */
        void callBackStaffDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList,boolean isRefresh);

        void callBackStaffDataFailure(String msg);
    }

    interface ISelectStaffPresenter {
        void obtainOrganizationData(int parentId);

        void obtainFollowListData();

        void getLastStaffListInfo(int nodeId, boolean isRefresh);
    }
}
