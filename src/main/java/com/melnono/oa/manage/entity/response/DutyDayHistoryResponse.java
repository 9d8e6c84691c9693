/*
 * Collects duty-day records: each element of the "data" array becomes a DutyDayContentEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class DutyDayHistoryResponse extends BaseResponse {

    @SerializedName("data")
    public List<DutyDayContentEntity> dutyDayContentEntity;

    public static class DutyDayContentEntity {

        @SerializedName("id")
        public long id;
        @SerializedName("remindPeriod")
        public int remindPeriod;
        /**
         * Start and end dates are longs while clock-in and clock-out times are strings, so dates
         * arrive as numbers and times of day as text.
         */
        @SerializedName("startDate")
        public long startDate;
        @SerializedName("endDate")
        public long endDate;
        @SerializedName("clockInTime")
        public String clockInTime;
        @SerializedName("clockOutTime")
        public String clockOutTime;
        /**
         * Primitive ints: a record that omits either reminder key reads 0 here.
         */
        @SerializedName("clockInRemind")
        public int clockInRemind;
        @SerializedName("clockOutRemind")
        public int clockOutRemind;
        @SerializedName("staffId")
        public long staffId;
    }
}
