/*
 * Reads a "data" array of DeviceInfoEntity records plus top-level "pageDto" paging information,
 * both from the same reply.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class LoginDeviceInfoResponse extends BaseResponse {

    @SerializedName("data")
    public List<DeviceInfoEntity> deviceInfoEntityList;
    @SerializedName("pageDto")
    public PageDto pageDto;

}
