/*
 * Sends a device's string id together with a name; these are the only fields the class declares.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeviceEditRequest extends BaseRequest {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
