/*
 * Wraps a reply whose "data" array is parsed into AttendanceCalendarCellEntity items, the nested
 * cell type of AttendanceCalendarEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;

import java.util.List;

public class AttendanceLsitResponse extends BaseResponse {

    @SerializedName("data")
    public List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> data;
}
