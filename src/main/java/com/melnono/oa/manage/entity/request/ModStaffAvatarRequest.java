/*
 * Gson request body that adds a single avatar string to the base request fields.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ModStaffAvatarRequest extends BaseRequest{
    @SerializedName("avatar")
    public String avatar;

}
