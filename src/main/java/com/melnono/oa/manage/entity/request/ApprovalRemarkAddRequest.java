/*
 * Request body carrying only a remark string, which is omitted from the JSON by default when null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApprovalRemarkAddRequest extends BaseRequest{
    @SerializedName("remark")
    public String remark;
}
