/*
 * Gson body pairing one group id with user ids; the boxed groupId is null when its key is missing.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class AddGroupManagerRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;
    @SerializedName("userIdList")
    public List<Long> userIdList;
}
