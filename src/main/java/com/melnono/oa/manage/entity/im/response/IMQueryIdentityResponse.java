/*
 * The "data" object becomes a ConstantIdEntity from the shared entity package rather than the IM
 * entity package.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;

public class IMQueryIdentityResponse extends BaseResponse {
    @SerializedName("data")
    public ConstantIdEntity constantIdEntity;
}
