/*
 * Pairs an application id with the status the approval produced. status is a primitive int, so an
 * absent key reads as 0.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaComputerSubsidyCancelApplyData implements Serializable {

    @SerializedName("applicationId")
    public Long applicationId;

    /**
     * 审批后的意见状态
     */
    @SerializedName("status")
    public int status;

}
