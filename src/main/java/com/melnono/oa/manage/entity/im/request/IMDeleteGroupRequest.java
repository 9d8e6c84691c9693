/*
 * Gson body holding only the id of one group, which is null when omitted.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMDeleteGroupRequest extends BaseRequest {

    @SerializedName("groupId")
    public Long groupId;

}
