/*
 * Request body naming a user and an agent user, each by numeric id, code and name, plus a list of
 * ids. It carries the agent as three fields where ApprovalProxyAddRequest sends only agentId.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.util.List;

public class ApprovalProxyAddRequestForNewOa extends BaseRequest {
    @SerializedName("userId")
    public Long userId;
    @SerializedName("userCode")
    public String userCode;
    @SerializedName("userName")
    public String userName;
    @SerializedName("agentUserId")
    public Long agentUserId;
    @SerializedName("agentUserCode")
    public String agentUserCode;
    @SerializedName("agentUserName")
    public String agentUserName;
    @SerializedName("ids")
    public List<Long> ids;
}
