/*
 * Request body naming a receipt, a task and a process instance. receiptType and approved are
 * primitives and always sent, while the strings, replyUser and opType are left out when null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApprovalReimbursementRequest extends BaseRequest{
    @SerializedName("receiptType")
    public int receiptType;
    @SerializedName("receiptId")
    public String receiptId;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("approved")
    public boolean approved;
    @SerializedName("lastKey")
    public String lastKey;
    @SerializedName("comment")
    public String comment;
    @SerializedName("replyUser")
    public Long replyUser;
    @SerializedName("processInstanceId")
    public String processInstanceId;
    @SerializedName("opType")
    public Integer opType;
}
