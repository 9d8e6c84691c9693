/*
 * Java names differ from the JSON keys: opType goes out as "op" and the approveId array as "ids",
 * so one request covers several ids.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApproveRequest extends BaseRequest {
    @SerializedName("op")
    public int opType;
    @SerializedName("ids")
    public long[] approveId;
    @SerializedName("remark")
    public String remark;
}
