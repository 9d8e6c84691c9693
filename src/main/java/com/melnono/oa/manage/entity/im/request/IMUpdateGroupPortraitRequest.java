/*
 * Gson body with a group id, a portrait string and an operatorId; all three are reference types,
 * so missing keys leave them null.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMUpdateGroupPortraitRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;

    @SerializedName("portrait")
    public String portrait;

    @SerializedName("operatorId")
    public Long operatorId;
}
