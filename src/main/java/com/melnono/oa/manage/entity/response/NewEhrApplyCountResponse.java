/*
 * Holds five approval counters. The "data" object is parsed into a second instance of this same
 * class, so counters the server nests under "data" are read from the inner instance.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class NewEhrApplyCountResponse extends BaseResponse {
    /**
     * The outer instance's counters are set only if those keys appear at the top level of the
     * JSON. All counters are boxed Integers and stay null otherwise.
     */
    @SerializedName(value = "data")
    public NewEhrApplyCountResponse data;
    @SerializedName(value = "transmitCount")
    public Integer transmitCount;
    @SerializedName(value = "origiantorCount")
    public Integer origiantorCount;
    @SerializedName(value = "waittingCount")
    public Integer waittingCount;
    @SerializedName(value = "agentCount")
    public Integer agentCount;
    @SerializedName(value = "copyCount")
    public Integer copyCount;

}
