/*
 * Request body with a single primitive int month, sent as 0 if never set.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class AttendanceCalendarRequest extends BaseRequest {
    @SerializedName("month")
    public int month;
}
