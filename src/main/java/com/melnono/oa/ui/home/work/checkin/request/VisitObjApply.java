/*
 * Gson request body that describes a visit object by name, comOrOrg and mobile for a staff member;
 * every field is a String or a boxed Long, so unset fields stay null.
 */
package com.melnono.oa.ui.home.work.checkin.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitObjApply implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("comOrOrg")
    public String comOrOrg;

    @SerializedName("mobile")
    public String mobile;
    /**
     * 人员id
     */
    @SerializedName("staffId")
    public Long staffId;

    @SerializedName("id")
    public Long id;
}
