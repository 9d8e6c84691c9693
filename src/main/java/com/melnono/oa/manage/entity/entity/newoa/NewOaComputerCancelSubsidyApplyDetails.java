/*
 * Bundles the detail view of a computer-subsidy cancellation: the shared application header, the
 * cancellation form under the short key sppc, and the approval nodes.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaComputerCancelSubsidyApplyDetails implements Serializable {

    @SerializedName("application")
    public ApplicationAddReq application;

    @SerializedName("sppc")
    public SelfProvidedPcCancelSubsidiesApply selfProvidedPcCancelSubsidiesApply;

    @SerializedName("applyDetailRespDto")
    public ApplyDetailRespDto applyDetailRespDto;

}
