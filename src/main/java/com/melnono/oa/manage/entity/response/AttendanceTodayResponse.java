/*
 * Wraps a reply whose "data" object Gson parses into a single AttendanceTodayEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;

public class AttendanceTodayResponse extends BaseResponse{

    @SerializedName("data")
    public AttendanceTodayEntity attendanceTodayEntity;
}
