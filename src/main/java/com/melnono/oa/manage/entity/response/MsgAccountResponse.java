/*
 * Reads the "data" value as one boxed Long, which is null when the key is absent rather than 0.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class MsgAccountResponse extends BaseResponse {
    @SerializedName(value = "data")
    public Long msgAccount;
}
