/*
 * Gson body holding one group id under the key groupId, null when absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMQueryGroupInfoRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;

}
