/*
 * Wraps a boolean "data"; primitive, so a missing or null value reads false.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class IsJoinMeetingResponse extends BaseResponse {
    @SerializedName("data")
    public boolean data;
}
