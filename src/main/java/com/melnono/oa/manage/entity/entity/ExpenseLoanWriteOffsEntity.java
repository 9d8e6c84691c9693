/*
 * Amount written off against one loan header, with per-detail rows. The row type is reused from
 * RefundDetailsResponse.DataEntity, so these rows parse exactly as that response's items do.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;

import java.io.Serializable;
import java.util.List;

public class ExpenseLoanWriteOffsEntity implements Serializable {

    @SerializedName("loanHeaderId")
    public Long loanHeaderId;

    @SerializedName("amount")
    public Double amount;

    @SerializedName("paymentLoanDetailDtos")
    public List<RefundDetailsResponse.DataEntity> paymentLoanDetailDtos;



}
