/*
 * Holds one refund line being entered; amount, loan id, account name, payment type and loan detail
 * entries go to JSON, while transient fields stay in memory only.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;

import java.io.Serializable;
import java.util.List;

public class RefundApplyEntity implements Serializable {

    @SerializedName("amount")
    public Double amount;
    @SerializedName("loanHeaderId")
    public Long loanId;
    @SerializedName("accountName")
    public String account;
    //0 对公;1 对私
    @SerializedName("paymentType")
    public Integer paymentType;
    @SerializedName("paymentLoanDetailDtos")
    public List<RefundDetailsResponse.DataEntity> paymentLoanDetailDtos;

    /**
     * transient keeps queryLoanUserEntity, mode, userId and userName out of Gson output and Java
     * serialization; isEditMoney is not transient and is written.
     */
    transient public QueryLoanUserEntity queryLoanUserEntity;

    //还款金额是否可编辑
    public boolean isEditMoney = false;
    public transient int mode = 0;//模式，是新增的还是编辑的 0 增加  1 编辑

    public transient Long userId;
    public transient String userName;
}
