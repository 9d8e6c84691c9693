/*
 * Receives the child organisation nodes under a requested parent id, or the NetError if loading
 * fails.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.List;

/**
 * Purpose: 组织数据获取监听器接口;
 */
public interface IOrganizationListListener {

    void success(List<OrganizationListResponse.OrganizationListItem> organizationListItems);

    void failure(NetError netError);
}
