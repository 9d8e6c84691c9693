/*
 * Gson body naming a target user by id, plus a free-text msg string.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMAddFriendRequest extends BaseRequest {
    @SerializedName("toUserId")
    public Long toUserId;
    @SerializedName("msg")
    public String msg;

}
