/*
 * Parses the reply's "data" object into a SystemUserInfoEntity, and the field stays null if the
 * server omits it.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.SystemUserInfoEntity;

public class ObtainSystemUserInfoResponse extends BaseResponse {
    @SerializedName("data")
    public SystemUserInfoEntity systemUserInfoEntity;
}
