/*
 * Request body bounding a sync by beginDate and endDate, both boxed Longs that are omitted from
 * the JSON by default when null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class AttendanceSyncRequest extends BaseRequest{
    @SerializedName("beginDate")
    public Long beginDate;

    @SerializedName("endDate")
    public Long endDate;
}
