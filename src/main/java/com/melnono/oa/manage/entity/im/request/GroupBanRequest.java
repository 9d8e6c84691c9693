/*
 * Gson body with a group id and a primitive banType that reads 0 when absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class GroupBanRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;
    @SerializedName("banType")
    public int banType;
}
