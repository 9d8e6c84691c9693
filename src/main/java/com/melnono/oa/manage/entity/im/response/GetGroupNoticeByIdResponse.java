/*
 * Reply for a single group notice, whose "data" object is parsed into the same
 * CurrentGroupNoticeEntity that CurrentNoticeResponse uses.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;

public class GetGroupNoticeByIdResponse extends BaseResponse {
    @SerializedName("data")
    public CurrentGroupNoticeEntity data;
}
