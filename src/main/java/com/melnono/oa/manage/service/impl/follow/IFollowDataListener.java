/*
 * Receives the follow item list together with a paging flag, or the NetError when the follow list
 * request fails.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FollowDataResponse;

import java.util.List;

/**
 * Purpose: 关注数据加载监听器接口;
 */
public interface IFollowDataListener {

    void success(List<FollowDataResponse.FollowDataItem> oAListAdministrativeCentereItemList, Boolean ispaging);

    void failure(NetError netError);
}
