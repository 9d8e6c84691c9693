/*
 * "data" is typed Object, so Gson fills it with generic maps, lists, strings, doubles or booleans.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class IMApplyFriendOpResponse extends BaseResponse {
    @SerializedName("data")
    public Object object;
}
