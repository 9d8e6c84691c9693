/*
 * Gson body holding only a group id, which is left null if the key is absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class CurrentNoticeRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;
}
