/*
 * Wraps the list of approval nodes returned with an application's details, which Gson reads from
 * the key approveNodes.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;

import java.io.Serializable;
import java.util.List;

public class ApplyDetailRespDto implements Serializable {

    /**
     * 申请人签名接口返回 id,nodeId,nodeName,subNodeId,approve
     */
    @SerializedName("approveNodes")
    public List<ApproveNodes> approveNodes;
}
