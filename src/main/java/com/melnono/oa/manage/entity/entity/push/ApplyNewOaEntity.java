/*
 * Counts for the application lists: drafts, to-do items, approved, submitted, carbon copies and
 * agent items.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All six counts are primitive ints, so any count absent from the JSON reads as 0.
 */
public class ApplyNewOaEntity implements Serializable {



    /**
     * draftNum : 2
     * todoNum : 1
     * approvedNum : 1
     * submitedNum : 1
     * carbonCopyNum : 1
     * agentNum : 1
     */

    @SerializedName("draftNum")
    public int draftNum;
    @SerializedName("todoNum")
    public int todoNum;
    @SerializedName("approvedNum")
    public int approvedNum;
    @SerializedName("submitedNum")
    public int submitedNum;
    @SerializedName("carbonCopyNum")
    public int carbonCopyNum;
    @SerializedName("agentNum")
    public int agentNum;
}
