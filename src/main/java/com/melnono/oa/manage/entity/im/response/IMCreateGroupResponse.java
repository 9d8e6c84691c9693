/*
 * Parses the create-group reply's "data" object into an IMCreateGroupEntity, which stays null if
 * "data" is absent.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.IMCreateGroupEntity;

public class IMCreateGroupResponse extends BaseResponse {
    @SerializedName("data")
    public IMCreateGroupEntity imCreateGroupEntity;
}
