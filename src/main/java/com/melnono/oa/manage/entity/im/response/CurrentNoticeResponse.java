/*
 * Maps a reply's "data" object to a CurrentGroupNoticeEntity, the same entity type that
 * GetGroupNoticeByIdResponse fills.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;

public class CurrentNoticeResponse  extends BaseResponse{
    @SerializedName("data")
    public CurrentGroupNoticeEntity currentGroupNoticeEntity;
}
