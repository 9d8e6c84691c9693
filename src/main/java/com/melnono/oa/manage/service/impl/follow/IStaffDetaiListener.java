/*
 * Receives one staff item, or only the server message string when the detail request fails.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.manage.entity.response.FollowDataResponse;

/**
 * Purpose: 人员详情监听器;
 */
public interface IStaffDetaiListener {

    void getStaffDetailInfoSuccess(FollowDataResponse.FollowDataItem staffDetailInfoItem);

    void getStaffDetailInfoFailure(String serverMessage);
}
