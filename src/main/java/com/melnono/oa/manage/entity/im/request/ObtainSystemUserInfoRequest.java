/*
 * Gson body holding one id, typed as a String rather than a number.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ObtainSystemUserInfoRequest extends BaseRequest {
    @SerializedName("id")
    public String id;
}
