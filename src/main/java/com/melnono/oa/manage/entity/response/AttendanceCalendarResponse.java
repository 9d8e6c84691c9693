/*
 * Wraps a reply whose "data" object Gson parses into one AttendanceCalendarEntity, which also
 * defines the cell type used by the attendance list reply.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;

public class AttendanceCalendarResponse extends BaseResponse {

    @SerializedName("data")
    public AttendanceCalendarEntity attendanceCalendarEntity;
}
