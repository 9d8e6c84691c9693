/*
 * Gson form that pairs a cancel-subsidy application's status, key and application code.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfProvidedPcCancelSubsidiesApplyForm implements Serializable {

    /**
     * status : 2
     * applicationId : 28450
     * key : mobileNewOASelfProvidedPcCancelSubsidy
     * appliCode : OPC20190035
     */

    @SerializedName("status")
    public int status;
    /**
     * The id travels as a String here, while SelfProvidedPcCancelSubsidiesApply keeps
     * applicationId as a Long.
     */
    @SerializedName("applicationId")
    public String applicationId;
    @SerializedName("key")
    public String key;
    @SerializedName("appliCode")
    public String appliCode;
}
