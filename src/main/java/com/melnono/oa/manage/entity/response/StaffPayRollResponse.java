/*
 * Gson response for one staff member's payroll row. The "data" object is parsed into
 * StaffPayRollCellEntity, which holds each pay item and each deduction as a separate whole-number
 * field.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

public class StaffPayRollResponse extends BaseResponse {
    @SerializedName("data")
    public StaffPayRollCellEntity staffPayRollCellEntity;
    /**
     * Every field is a primitive long, so a missing key reads as 0, and a JSON number with a
     * fractional part makes Gson's parse fail. The Java field meritPay is filled from the JSON key
     * "merit", not from a key of its own name.
     */
    public static class StaffPayRollCellEntity implements Serializable {
        /**
         * Identifies whose payroll the amounts below belong to.
         */
        @SerializedName("userId")
        public long userId;
        //基本工资
        @SerializedName("baseSalary")
       public long baseSalary;
        //津贴
        @SerializedName("allowance")
        public long allowance;
        //奖金
        @SerializedName("bonus")
        public long bonus;
        //绩效工资
        @SerializedName("merit")
        public long meritPay;

        //五险扣款
        @SerializedName("withhold")
        public long withhold;
        //大额医疗
        @SerializedName("bigAmountMedicare")
        public long bigAmountMedicare;
        //养老
        @SerializedName("oldAge")
        public long oldAge;
        //失业
        @SerializedName("unemployment")
        public long unemployment;
        //住房公积金
        @SerializedName("houseFund")
        public long houseFund;
        //医疗
        @SerializedName("medicare")
        public long medicare;
        //个人所得税
        @SerializedName("personalTax")
        public long personalTax;
        //其他扣款
        @SerializedName("otherWithhold")
        public long otherWithhold;
        //应发合计
        @SerializedName("truePaySum")
        public long truePaySum;

    }
}
