/*
 * Gson response for an annual bonus: the "data" object gives the amount due, the amount paid and
 * the tax.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

public class StaffAnnualBonusDetailResponse extends BaseResponse {
    @SerializedName("data")
    public AnnualBonusEntity mAnnualBonusEntity;
    /**
     * All three amounts are boxed Doubles, so a missing key leaves null and callers must check
     * before unboxing or doing arithmetic.
     */
    public class AnnualBonusEntity implements Serializable {
        @SerializedName("shouldPay")
        public Double shouldPay;
        @SerializedName("realPay")
        public Double realPay;
        @SerializedName("tax")
        public Double tax;
    }
}
