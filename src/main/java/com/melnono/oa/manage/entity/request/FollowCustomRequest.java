/*
 * Sends one userId as a primitive long, written as 0 when unset.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class FollowCustomRequest extends BaseRequest {


    @SerializedName("userId")
    public  long userId;
}
