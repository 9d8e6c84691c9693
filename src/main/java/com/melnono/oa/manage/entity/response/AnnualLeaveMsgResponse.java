/*
 * Holds annual leave figures read from the reply's "data" object.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

public class AnnualLeaveMsgResponse extends BaseResponse {

    @SerializedName("data")
    public AnnualLeaveMsgDataEntity annualLeaveMsgDataEntity;

    public static class AnnualLeaveMsgDataEntity implements Serializable{

        /**
         * Primitive fields default to 0 when a key is absent, so a missing value reads the same as
         * zero; doubles keep fractional values such as 0.5.
         */
        @SerializedName("leftDays")
        public double leftDays;

        @SerializedName("totalDays")
        public double totalDays;

        @SerializedName("usedDays")
        public double usedDays;

        @SerializedName("effectiveDate")
        public long effectiveDate;
    }
}
