/*
 * Despite the list name, "data" is read as one GroupManagerCollectionEntity object, so the server
 * must send a JSON object there, not an array.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;

public class GroupManagerListResponse extends BaseResponse {
    @SerializedName("data")
    public GroupManagerCollectionEntity groupManagerCollectionEntity;
}
