/*
 * Submission body carrying an expense type, a reason, a total amount, a list of detail entries, an
 * edit type and an id.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.DelayReimbursementSubmitEntity;

import java.util.List;

public class DelayReimbursementSubmitRequest extends BaseRequest {

    @SerializedName("expenseTypeId")
    public Integer expenseTypeId;

    @SerializedName("reason")
    public String reason;

    @SerializedName("amount")
    public Double amount;


    /**
     * Each item is a DelayReimbursementSubmitEntity; the amount above is sent as given and is not
     * summed from these items here.
     */
    @SerializedName("delayDetailDtos")
    public List<DelayReimbursementSubmitEntity> delayDetailDtos;

    @SerializedName("receiptEditType")
    public Integer receiptEditType;

    @SerializedName("id")
    public Long id;
}
