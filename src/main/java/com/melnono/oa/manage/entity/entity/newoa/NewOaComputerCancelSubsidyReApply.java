/*
 * Packages a resubmitted cancellation. Unlike the detail wrapper, its two parts travel under the
 * keys applicationAddReq and selfProvidedPcCancelAddReq.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaComputerCancelSubsidyReApply implements Serializable {

    @SerializedName("applicationAddReq")
    public ApplicationAddReq application;

    @SerializedName("selfProvidedPcCancelAddReq")
    public SelfProvidedPcCancelSubsidiesApply selfProvidedPcCancelSubsidiesApply;

}
