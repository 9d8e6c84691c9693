/*
 * Device body made of name, sn, place_id and an optional safety_code; its keys are snake_case,
 * unlike the camelCase keys of most sibling requests.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeviceAddRequest extends BaseRequest {

    @SerializedName("name")
    public String name;

    @SerializedName("sn")
    public String sn;

    @SerializedName("place_id")
    public String place_id;

    @SerializedName("safety_code")
    public String safety_code;//安全码，添加时如果设备有锁并要开启时才填写
}
