/*
 * Request body keyed by id, carrying an approveTypeId, an agentId and the user's id, code and
 * name. Every field is boxed or a String, so only the set ones are sent by default.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ApprovalProxyModifyRequest extends BaseRequest {
    @SerializedName("id")
    public Long id;
    @SerializedName("approveTypeId")
    public Long approveTypeId;
    @SerializedName("agentId")
    public Long agentId;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("userCode")
    public String userCode;
    @SerializedName("userName")
    public String userName;

}
