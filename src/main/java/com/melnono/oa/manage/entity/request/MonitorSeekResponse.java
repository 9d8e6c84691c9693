/*
 * Gson response type that reads the JSON "data" array into a list of MonitorSeekEntity, on top of
 * the base response.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;

import java.util.List;

public class MonitorSeekResponse extends BaseResponse{

    @SerializedName("data")
    public List<MonitorSeekEntity> dataBeanX;

}
