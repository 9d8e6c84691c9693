/*
 * Gson response whose "data" is a JSON array, with each element parsed as a
 * FollowDataResponse.FollowDataItem.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class StaffDetail1Response extends BaseResponse {
    @SerializedName("data")
    public List<FollowDataResponse.FollowDataItem> followDataItem;
}
