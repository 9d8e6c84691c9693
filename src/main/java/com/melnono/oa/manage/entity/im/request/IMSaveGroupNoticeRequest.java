/*
 * Gson body pairing a group id with a notice string; both are null when their keys are absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMSaveGroupNoticeRequest extends BaseRequest {
    @SerializedName("groupId")
    public Long groupId;

    @SerializedName("notice")
    public String notice;
}
