/*
 * Asks for the length of a leave span, given its leave type, its start and end times, and the
 * begin and end type codes.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class TimeCalculationRequest extends BaseRequest {
    //1事假，
    // 2病假，
    // 3事病假合并提交的，
    // 4调休时间，
    // 5年假，
    // 6丧假，
    // 7婚假，
    // 8产假，
    // 10陪产假，
    // 11调休假',
    @SerializedName("type")
    public int type;
    /**
     * Times are primitive longs and go out as JSON numbers; an unset time is sent as 0 rather than
     * omitted.
     */
    @SerializedName("beginTime")
    public long beginTime;
    @SerializedName("beginType")
    public int beginType;
    @SerializedName("endTime")
    public long endTime;
    @SerializedName("endType")
    public int endType;
}
