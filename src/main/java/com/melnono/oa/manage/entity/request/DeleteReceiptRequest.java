/*
 * Identifies a receipt to delete by its type, a numeric id and a process instance id; receiptId is
 * an int here, not a Long.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class DeleteReceiptRequest extends BaseRequest {

    @SerializedName("receiptType")
    public int receiptType;

    @SerializedName("receiptId")
    public int receiptId;

    @SerializedName("processInstanceId")
    public String processInstanceId;
}
