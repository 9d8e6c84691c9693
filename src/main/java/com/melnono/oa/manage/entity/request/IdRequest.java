/*
 * Sends a record id and a status code; both are boxed and dropped from the JSON when null under
 * Gson defaults.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IdRequest extends BaseRequest {

    @SerializedName("id")
    public  Long id;

    @SerializedName("status")
    public Integer status;//1:已读 2:未读 3:忽略
}
