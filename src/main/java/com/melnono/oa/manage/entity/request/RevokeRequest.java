/*
 * Names a reimbursement receipt to withdraw by ID, type and process instance. Unlike most of the
 * request classes here, it does not extend BaseRequest.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * 撤回报销单
 */
public class RevokeRequest {
    //报销单id
    @SerializedName("receiptId")
    public int receiptId;
    @SerializedName("receiptType")
    //报销单类型，0差旅费费用申请，1留学培训费用申请
    public int receiptType;
    @SerializedName("processInstanceId")
    public String processInstanceId;
}
