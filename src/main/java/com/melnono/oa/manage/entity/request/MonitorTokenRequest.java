/*
 * Gson request body that adds a user name and an app key, both strings, to the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MonitorTokenRequest extends BaseRequest {
    @SerializedName("user_name")
    public String user_name;

    @SerializedName("app_key")
    public String app_key;

}
