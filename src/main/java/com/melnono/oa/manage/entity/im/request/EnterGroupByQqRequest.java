/*
 * Gson body holding one qrcodeId value, which is null when the JSON omits it.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class EnterGroupByQqRequest extends BaseRequest {
    @SerializedName("qrcodeId")
    public Long qrcodeId;

}
