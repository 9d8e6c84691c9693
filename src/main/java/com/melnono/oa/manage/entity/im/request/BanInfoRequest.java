/*
 * Gson body holding only a group id, which is null when the JSON omits it.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class BanInfoRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;
}
