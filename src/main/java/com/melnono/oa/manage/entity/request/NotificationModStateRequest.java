/*
 * Gson request body carrying an array of int ids under the key "ids".
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class NotificationModStateRequest extends BaseRequest{

    @SerializedName("ids")
    public int[] ids;

}
