/*
 * Requests payroll for a staff id and a month; both are long values and are sent even when they
 * are zero.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class StaffPayRollRequest extends BaseRequest {
    @SerializedName("id")
    public long id;
    @SerializedName("month")
    public long month;
}
