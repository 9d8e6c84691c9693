/*
 * One write-off row, serializable so whole lists can travel in intents and events. Its amount is
 * either entered directly or derived from the selected detail list.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 核销借款的实体对象
 */

public class CancelAfterverificationForBorrowUiLogicEntity implements Serializable{

    /**
     * 接口返回的借款实体元素
     */
    public QueryLoanUserEntity queryLoanUserEntity;

    /**
     * 核销金额
     */
    public Double amount;

    /**
     * 核销借款列表
     */
    @SerializedName("paymentLoanDetailDtos")
    public List<RefundDetailsResponse.DataEntity> paymentLoanDetailDtos;

    /**
     * Set true by the activity when the refund-details lookup finds none, so the entered amount
     * counts. When false, amount is recomputed from paymentLoanDetailDtos.
     */
    public boolean isEditMoney = false;

    public int mode=0;

}
