/*
 * Reads the "data" JSON array into a List of IMFrinedApplyEntity, one element per array entry in
 * server order, and leaves it null when missing.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.IMFrinedApplyEntity;

import java.util.List;

public class IMQueryFriendApplyListResponse extends BaseResponse{
    @SerializedName("data")
    public List<IMFrinedApplyEntity> imFrinedApplyEntity;
}
