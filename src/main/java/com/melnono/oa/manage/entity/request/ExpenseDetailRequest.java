/*
 * Asks for expense details by expense type id, an int that is always sent, as 0 if unset.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ExpenseDetailRequest extends BaseRequest {


    @SerializedName("expenseTypeId")
    public  int expenseTypeId;
}
