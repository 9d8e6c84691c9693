/*
 * Payload of PaiKeApplyVacationListResponse: two lists of Long day values, one under vacations and
 * one under workWeekends.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApplyVactionEntity implements Serializable{

    @SerializedName("vacations")
    public List<Long> vacations;
    @SerializedName("workWeekends")
    public List<Long> workWeekends;

}
