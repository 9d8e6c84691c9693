/*
 * Gson wrapper for one meeting room: the data key is read into a MeetRoomBean.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

/**
 * 会议室信息
 */
public class MeetRoomResponse extends BaseResponse {
    @SerializedName("data")
    public MeetRoomBean data;
}
