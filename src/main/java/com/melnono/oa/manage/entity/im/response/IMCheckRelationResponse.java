/*
 * Reply carrying one boxed integer in "data", so callers must handle null when the key is absent.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class IMCheckRelationResponse extends BaseResponse {
    @SerializedName("data")
    public Integer data;
}
