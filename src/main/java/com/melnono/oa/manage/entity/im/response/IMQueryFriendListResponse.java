/*
 * The "data" array becomes a List of IMFriendEntity, the same element type
 * IMQuerynemberListResponse uses, but without any paging object.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;

import java.util.List;

public class IMQueryFriendListResponse extends BaseResponse {
    @SerializedName("data")
    public List<IMFriendEntity> imFriendEntityList;
}
