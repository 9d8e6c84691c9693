/*
 * Reply whose "data" is a single integer, boxed so that a missing value stays null.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class IMAddFriendResponse extends BaseResponse {
    @SerializedName("data")
    public Integer data;
}
