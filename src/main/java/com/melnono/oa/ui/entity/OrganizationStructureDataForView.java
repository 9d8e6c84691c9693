/*
 * Holds the organization structure page's sub-organizations, positions and people. The lists start
 * empty, so the getters never return null unless a setter is given null. The setters store the
 * caller's list itself, and the public fields can be accessed directly too.
 */
package com.melnono.oa.ui.entity;

import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构页展示的数据：下级机构、岗位和人员
 */
public class OrganizationStructureDataForView {
    public List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();
    public List<OrganizationListResponse.OrganizationListItem> positionListItems = new ArrayList<>();
    /**
     * People use FollowDataItem, while organizations and positions share OrganizationListItem.
     */
    public List<FollowDataResponse.FollowDataItem> followDataItemListData = new ArrayList<>();

    public List<OrganizationListResponse.OrganizationListItem> getOrganizationListItems() {
        return organizationListItems;
    }

    public void setOrganizationListItems(List<OrganizationListResponse.OrganizationListItem> organizationListItems) {
        this.organizationListItems = organizationListItems;
    }

    public List<OrganizationListResponse.OrganizationListItem> getPositionListItems() {
        return positionListItems;
    }

    public void setPositionListItems(List<OrganizationListResponse.OrganizationListItem> positionListItems) {
        this.positionListItems = positionListItems;
    }

    public List<FollowDataResponse.FollowDataItem> getFollowDataItemListData() {
        return followDataItemListData;
    }

    public void setFollowDataItemListData(List<FollowDataResponse.FollowDataItem> followDataItemListData) {
        this.followDataItemListData = followDataItemListData;
    }
}
