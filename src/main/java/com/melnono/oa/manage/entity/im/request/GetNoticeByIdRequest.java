/*
 * Gson body naming one notice and its group by id; either boxed field is null when absent.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class GetNoticeByIdRequest extends BaseRequest {
    @SerializedName("noticeId")
    public Long noticeId;

    @SerializedName("groupId")
    public Long groupId;
}
