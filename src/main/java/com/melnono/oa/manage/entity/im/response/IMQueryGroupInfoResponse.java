/*
 * Parses the "data" object into one QueryGroupInfoEntity, with no "pageDto" key unlike the group
 * list reply.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;

public class IMQueryGroupInfoResponse extends BaseResponse{
    @SerializedName("data")
    public QueryGroupInfoEntity queryGroupInfoEntity;

}
