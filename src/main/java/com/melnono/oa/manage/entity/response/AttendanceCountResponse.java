/*
 * Wraps a reply whose "data" object Gson parses into one AttendanceCountEntity, left null when
 * absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AttendanceCountEntity;

public class AttendanceCountResponse extends BaseResponse {

    @SerializedName("data")
    public AttendanceCountEntity data;
}
