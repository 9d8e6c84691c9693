/*
 * Holds a reply whose "data" key is a JSON array, each element deserialized into a
 * DeviceListNewEntity inside dataX.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.DeviceListNewEntity;

import java.util.List;

public class DeviceListNewResponse extends BaseResponse {

    @SerializedName("data")
    public List<DeviceListNewEntity> dataX;
}
