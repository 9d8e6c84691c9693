/*
 * Gson body holding one target user id under the JSON key toUserId.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class BuildRelationRequest extends BaseRequest {
    @SerializedName("toUserId")
    public Long toUserId;

}
