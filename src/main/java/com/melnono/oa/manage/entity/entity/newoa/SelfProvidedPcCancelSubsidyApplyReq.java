/*
 * Request body for submitting a self-provided PC subsidy cancellation. Gson writes it as one JSON
 * object whose two nested parts hold the shared applicant fields and the cancel-specific fields.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfProvidedPcCancelSubsidyApplyReq implements Serializable{


    /**
     * applicationAddReq : {"applyUser":1,"handler":1}
     * selfProvidedPcCancelAddReq : {"aboutProvidecCode":"已有自备电脑补贴申请的申请编号","cancelDate":1545746090196,"cancelReason":"取消原因","cancelStandard":"标准"}
     */

    @SerializedName("applicationAddReq")
    public ApplicationAddReq applicationAddReq;
    @SerializedName("selfProvidedPcCancelAddReq")
    public SelfProvidedPcCancelAddReq selfProvidedPcCancelAddReq;

}
