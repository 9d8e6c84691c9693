/*
 * Reply whose "data" object is read into a MonitorSeekResponse held in the dataX field.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class AttentionResponse extends BaseResponse {
    @SerializedName(value = "data")
    public MonitorSeekResponse dataX;
}
