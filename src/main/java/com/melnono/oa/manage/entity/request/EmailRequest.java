/*
 * Sends a single userName string in the JSON under the userName key.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class EmailRequest extends BaseRequest {

    @SerializedName("userName")
    public String userName;
}
