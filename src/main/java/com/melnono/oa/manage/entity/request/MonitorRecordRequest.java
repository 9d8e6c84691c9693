/*
 * Gson request body with a user id, a data id and a type, all held and sent as strings.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MonitorRecordRequest extends BaseRequest {
    @SerializedName("user_id")
    public String user_id;

    @SerializedName("data_id")
    public String data_id;

    @SerializedName("type")
    public String type;

}
