/*
 * Gson body holding a pushUserId typed as a String, which is null when the JSON omits it.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class PushSystemMsgRequest extends BaseRequest {
    @SerializedName("pushUserId")
    public String pushUserId;
}
