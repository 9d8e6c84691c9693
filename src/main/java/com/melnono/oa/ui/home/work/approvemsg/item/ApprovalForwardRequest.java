/*
 * Request body for forwarding an apply, carrying the apply id, its own id, the recipients' ids, a
 * name and a remark.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

/**
 * 转发申请
 */
public class ApprovalForwardRequest extends BaseRequest {
    @SerializedName("applyId")
    public Long applyId;
    @SerializedName("id")
    public Long id;
    /**
     * The Java field name differs from its JSON key, so the server sees this array as replyIds.
     */
    @SerializedName("replyIds")
    public Long[] approveTypeId;
    @SerializedName("name")
    public String name;
    @SerializedName("remark")
    public String remark;

}
