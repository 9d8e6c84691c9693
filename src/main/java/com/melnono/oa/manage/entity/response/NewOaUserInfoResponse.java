/*
 * A response whose data key is read whole into UserInfoDto. The field is null when data is absent
 * or null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;

public class NewOaUserInfoResponse extends BaseResponse {
    @SerializedName("data")
    public UserInfoDto data;
}
