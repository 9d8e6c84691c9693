/*
 * The "data" value is read as a boxed Long into noticeId, which is null when absent.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class IMSaveGroupNoticeResponse extends BaseResponse {
    @SerializedName("data")
    public Long noticeId;
}
