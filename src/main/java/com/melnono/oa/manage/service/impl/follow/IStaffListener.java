/*
 * Receives a non-empty staff list that matches the grade and position filters, or a NetError
 * otherwise.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FollowDataResponse;

import java.util.List;

/**
 * Purpose: 获取员工数据监听器接口;
 */
public interface IStaffListener {

    void success(List<FollowDataResponse.FollowDataItem> followDataItemList);

    void failure(NetError netError);
}
