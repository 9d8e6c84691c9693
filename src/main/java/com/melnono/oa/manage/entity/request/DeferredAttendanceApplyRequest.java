/*
 * Application body with a staff id and a sign time as primitive longs that are always sent, type
 * codes as nullable Integers, and an optional witness, reason, apply id and attachment URLs.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeferredAttendanceApplyRequest  extends BaseRequest {

    @SerializedName("staffId")
    public  long staffId;

    @SerializedName("signTime")
    public  long signTime;

    @SerializedName("dateType")
    public  Integer dateType;

    @SerializedName("deferredAttendanceType")
    public Integer deferredAttendanceType;

    @SerializedName("vacationType")
    public  Integer vacationType;

    @SerializedName("witness")
    public String witness;

    @SerializedName("reason")
    public String reason;

    @SerializedName("applyId")
    public Long applyId;

    /**
     * All attachment URLs travel in this single string; no list is built here.
     */
    @SerializedName("urls")
    public String urls;

}
