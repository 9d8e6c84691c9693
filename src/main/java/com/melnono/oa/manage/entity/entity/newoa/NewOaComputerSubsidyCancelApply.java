/*
 * Carries an approval action on a subsidy application: the application id, its linked process id,
 * the operation type and the approver.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaComputerSubsidyCancelApply implements Serializable {

    @SerializedName("applicationId")
    public Long applicationId;

    /**
     * 关联流程id
     */
    @SerializedName("processId")
    public String processId;

    /**
     * 操作类型
     */
    @SerializedName("opBtn")
    public int opBtn;

    /**
     * opBtn is a primitive int, so it is written as 0 when never set.
     */
    @SerializedName("approver")
    public String approver;
}
