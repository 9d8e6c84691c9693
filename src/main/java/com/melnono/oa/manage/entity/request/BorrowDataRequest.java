/*
 * Request body with submittedBy and selectCompanyId as boxed Longs, dropped when null, and number
 * carried as a string rather than a numeric value.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class BorrowDataRequest extends BaseRequest{
    @SerializedName("submittedBy")
    public Long submittedBy;
    @SerializedName("selectCompanyId")
    public Long selectCompanyId;
    @SerializedName("number")
    public String number;
}
