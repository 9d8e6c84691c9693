/*
 * Sends a staff id and a sign time for a history query; both are primitive, so both are always
 * sent, as 0 if unset.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeferredAttendanceHistoryRequest extends BaseRequest {

    @SerializedName("staffId")
    public  long staffId;

    @SerializedName("signTime")
    public  long signTime;
}
