/*
 * A response whose data key is a single NoticeEntity object, held in a field named in the plural.
 * In NoticeEntityResponse, data is an array.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.NoticeEntity;

public class NoticeEntity1Response extends BaseResponse{
    @SerializedName("data")
    public NoticeEntity noticeEntities;
}
