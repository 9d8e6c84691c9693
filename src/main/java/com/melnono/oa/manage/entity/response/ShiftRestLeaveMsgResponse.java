/*
 * Gson response that carries, under "data", how much rest-in-lieu time has been used this month.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

/**
 * 个人调倒休
 */
public class ShiftRestLeaveMsgResponse extends BaseResponse {
    @SerializedName("data")
    public ShiftRestLeaveMsgDataEntity shiftRestLeaveMsgDataEntity;

    /**
     * Holds a single primitive double, so it reads 0.0 rather than null when the server leaves the
     * key out.
     */
    public static class ShiftRestLeaveMsgDataEntity {
        //本月已使用调休时长
        @SerializedName("thisMonthRestTime")
        public double thisMonthRestTime;
    }
}
