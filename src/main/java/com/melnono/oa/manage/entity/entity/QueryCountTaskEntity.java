/*
 * Holds two task counts, approving and submitting, which read as 0 when the JSON omits them.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryCountTaskEntity implements Serializable {

    @SerializedName("approvingNum")
    public int approvingNum;
    @SerializedName("submittingNum")
    public int submittingNum;
}
