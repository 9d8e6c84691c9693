/*
 * Groups the two interfaces of the contacts page: the presenter side requests the followed people
 * and the organization tree, and the view side receives each list back through a success or a
 * failure callback. Both interfaces are package-private, so only classes in this package can
 * implement them.
 */
package com.melnono.oa.ui.home.contacts;

import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.List;

public class IContactContract {

    interface IContactPresenter {
        /**
         * 获得我关注的人
         */
        void obtainFollowListData();

        /**
         * 获得组织架构
         */
        void obtainOrganizationData();
    }

    interface IContactView{
        /**
         * 获得我关注的人
         */
        void obtainFollowListDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItems);
        
        /**
         * 获得组织架构
         */
        void obtainOrganizationDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItems);


        void obtainOrganizationDataFailure(List<OrganizationListResponse.OrganizationListItem> from);

        void obtainFollowListDataFailure(List<FollowDataResponse.FollowDataItem> from,String ss);

    }



}
