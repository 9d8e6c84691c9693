/*
 * Request body naming one application by id and applyReqType, both primitive longs, plus a boxed
 * applyType that is omitted when null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApplyDetailRequest extends BaseRequest {
    @SerializedName("id")
    public long id;
    @SerializedName("applyType")
    public Integer applyType;
    @SerializedName("applyReqType")
    public long applyReqType;
}
