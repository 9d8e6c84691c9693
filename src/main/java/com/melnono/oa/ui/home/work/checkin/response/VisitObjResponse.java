/*
 * Visit object response: data lists this same class, so the envelope and each visit entry share
 * one type with name, comOrOrg, mobile and the owner ids.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class VisitObjResponse extends BaseResponse {

    @SerializedName("data")
    public List<VisitObjResponse> data;

    @SerializedName("name")
    public String name;

    @SerializedName("comOrOrg")
    public String comOrOrg;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("staffId")
    public Long staffId;

    @SerializedName("id")
    public Long id;

    /**
     * Unlike VisitObjApply, the response side also carries createdBy and the voice fields.
     */
    @SerializedName("voiceId")
    public String voiceId;

    @SerializedName("value")
    public String value;

    @SerializedName("voiceType")
    public String voiceType;
}
