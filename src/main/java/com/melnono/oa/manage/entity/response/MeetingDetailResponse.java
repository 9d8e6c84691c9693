/*
 * The single object under the "data" key is read into meetingEntity, a MeetingEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MeetingEntity;

public class MeetingDetailResponse extends BaseResponse {
    @SerializedName(value = "data")
    public MeetingEntity meetingEntity;
}
