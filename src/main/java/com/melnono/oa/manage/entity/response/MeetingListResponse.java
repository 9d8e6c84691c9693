/*
 * Reads one page of meetings from one reply. The "data" array fills meetingEntityList, and the
 * sibling "pageDto" object fills pageDto with the paging details.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class MeetingListResponse extends BaseResponse {
    @SerializedName(value = "pageDto")
    public PageDto pageDto;
    @SerializedName(value = "data")
    public List<MeetingEntity> meetingEntityList;

}
