/*
 * Gson response for a time calculation that returns the total time, the total days and a meal
 * count under "data".
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

/**
 * 时间计算接口
 */
public class TimeCalculationResponse  extends BaseResponse {
    @SerializedName("data")
    public TimeCalDataEntity timeCalDataEntity;

    public static class TimeCalDataEntity {

        @SerializedName("totalTime")
        public double totalTime;

        @SerializedName("totalDays")
        public double totalDays;
        /**
         * An int, so a meal count sent with a fractional part makes the parse fail, while the two
         * doubles above accept fractions.
         */
        @SerializedName("mealCount")
        public int mealCount;

    }
}
