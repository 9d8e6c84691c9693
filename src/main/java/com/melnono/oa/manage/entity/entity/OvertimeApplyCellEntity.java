/*
 * Describes one overtime period with begin and end times as longs, a fractional total, a type and
 * a meal count.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OvertimeApplyCellEntity implements Serializable {

    @SerializedName("beginTime")
    public long beginTime;
    @SerializedName("endTime")
    public long endTime;
    @SerializedName("totalTime")
    public double totalTime;
    @SerializedName("type")
    public int type;
    /**
     * -1 marks a meal count the server did not send, kept apart from a real zero.
     */
    @SerializedName("mealCount")
    public int mealCount = -1;

}
