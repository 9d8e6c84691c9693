/*
 * Carries the keys for a loan detail lookup: receipt id, company id, process instance id, loan
 * header id and staff id; receiptId is an int and always sent, while the others are dropped when
 * null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class LoanDetailRequest extends BaseRequest {

    @SerializedName("receiptId")
    public int receiptId;

    @SerializedName("selectCompanyId")
    public Long selectCompanyId;
    @SerializedName("processInstanceId")
    public String processInstanceId;

    @SerializedName("loanHeaderId")
    public Long loanHeaderId;

    @SerializedName("staffId")
    public Long staffId;
}
