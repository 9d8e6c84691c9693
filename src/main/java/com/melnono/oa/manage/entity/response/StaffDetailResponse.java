/*
 * Single-item counterpart: "data" here is one FollowDataResponse.FollowDataItem object, not an
 * array.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class StaffDetailResponse extends BaseResponse{
    @SerializedName("data")
    public FollowDataResponse.FollowDataItem followDataItem;
}
