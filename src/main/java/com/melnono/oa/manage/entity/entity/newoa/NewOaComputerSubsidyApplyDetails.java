/*
 * Bundles the detail view of a computer-subsidy application: the shared application header, the
 * subsidy form under the short key spps, and the approval nodes.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaComputerSubsidyApplyDetails implements Serializable {

    @SerializedName("application")
    public ApplicationAddReq application;

    @SerializedName("spps")
    public SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply;

    @SerializedName("applyDetailRespDto")
    public ApplyDetailRespDto applyDetailRespDto;

}
