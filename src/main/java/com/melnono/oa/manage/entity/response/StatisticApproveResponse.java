/*
 * Gson response with approval counts, kept as two maps from a numeric key to a count: one for
 * items under review and one for items copied to the user.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.Map;

public class StatisticApproveResponse extends BaseResponse {
    @SerializedName("data")
    public StatisticApproveBean statisticApproveBean;

    /**
     * Gson converts each JSON object key into an Integer, so every key must be numeric text or
     * parsing fails.
     */
    public class StatisticApproveBean {
        //审核中的数量
        @SerializedName("amount")
        public Map<Integer, Integer> amountMap;
        //抄送审批的数量
        @SerializedName("view")
        public Map<Integer, Integer> viewMap;
    }
}
