/*
 * Sends a device's string id, the only field this class declares.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeviceDeleteRequest  extends BaseRequest {

    @SerializedName("id")
    public String id;
}
