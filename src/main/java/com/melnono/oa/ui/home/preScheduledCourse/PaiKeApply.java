/*
 * Request body for the PaiKeService calls that take one: apply date, start and end times as Longs,
 * and ApplyTypeEntity entries under params.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaiKeApply implements Serializable{

    @SerializedName("applyDate")
    public Long applyDate;
    @SerializedName("startTime")
    public Long startTime;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("params")
    public List<ApplyTypeEntity> params;


}
