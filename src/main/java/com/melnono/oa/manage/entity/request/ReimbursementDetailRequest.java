/*
 * Carries the receipt ID and process instance ID that pick out one reimbursement receipt whose
 * details are requested.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

/**
 * 报销单详情
 */
public class ReimbursementDetailRequest extends BaseRequest {
    @SerializedName("receiptId")
    public int receiptId;
    @SerializedName("processInstanceId")
    public String processInstanceId;
}
