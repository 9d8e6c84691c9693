/*
 * Gson body with a user id and an op code.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMApplyFriendOpRequest extends BaseRequest {
    /**
     * The field is named toUserId, but Gson reads and writes it under the JSON key fromUserId.
     */
    @SerializedName("fromUserId")
    public Long toUserId;
    @SerializedName("op")
    public Integer op;

}
