/*
 * Holds a reply whose "data" object is parsed into an IMQueryUserInfoEntity and left null when the
 * reply omits "data".
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.IMQueryUserInfoEntity;

public class IMQueryUserInfoResponse extends BaseResponse {
    @SerializedName("data")
    public IMQueryUserInfoEntity imQueryUserInfoEntity;
}
