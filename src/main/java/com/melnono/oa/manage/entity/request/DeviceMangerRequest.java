/*
 * Sends a single place_id string, keyed in snake_case like the other device requests here.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeviceMangerRequest extends BaseRequest {

    @SerializedName("place_id")
    public String place_id;
}
