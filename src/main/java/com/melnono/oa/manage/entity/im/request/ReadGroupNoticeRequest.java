/*
 * Gson body pairing a list of notice ids with their group id; by Gson default a null list is
 * omitted while an empty one writes [].
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class ReadGroupNoticeRequest extends BaseRequest {
    @SerializedName("noticeIdList")
    public List<Long> noticeIdList;

    @SerializedName("groupId")
    public Long groupId;

}
