/*
 * Carries one organization-structure navigation step: the node the user picked and the list of
 * title items that form the heading path to it.
 */
package com.melnono.oa.ui.eventbus;

import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.List;

/**
 * 组织架构页之间传递：点中的节点和当前的标题路径
 */
public class OrganizationStructureEventBus {
    public OrganizationListResponse.OrganizationListItem organizationListItem;
    public List<OrganizationListResponse.OrganizationListItem> headTitleList;
}
