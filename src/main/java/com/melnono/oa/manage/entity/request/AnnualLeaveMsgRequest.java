/*
 * Request body with a single primitive staffId, serialized as 0 when the caller leaves it unset.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class AnnualLeaveMsgRequest extends BaseRequest{
    @SerializedName("staffId")
    public long staffId;
}
