/*
 * Gson response type that reads the JSON "data" object into one MonitorVersionsEntity, on top of
 * the base response.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MonitorVersionsEntity;

public class MonitorVersionsResponse extends BaseResponse{
    @SerializedName("data")
    public MonitorVersionsEntity dataBeanX;

}
