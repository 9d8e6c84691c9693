/*
 * Request body with one agentId and a list of approveTypeIds, both boxed, so null values are left
 * out by default.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class ApprovalProxyAddRequest extends BaseRequest {
    @SerializedName("agentId")
    public Long agentId;
    @SerializedName("approveTypeIds")
    public List<Long> approveTypeIds;

}
