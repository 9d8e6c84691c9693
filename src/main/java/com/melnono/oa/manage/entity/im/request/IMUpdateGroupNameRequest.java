/*
 * Gson body pairing a group id with a groupName string, each null when the JSON omits it.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMUpdateGroupNameRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;

    @SerializedName("groupName")
    public String groupName;
}
