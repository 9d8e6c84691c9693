/*
 * Overtime application body that does not extend BaseRequest, so it sends only these fields; every
 * scalar field is boxed and omitted when null under Gson defaults.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.LastNewOvertimeApplyCellEntity;

import java.util.List;

public class LastNewOvertimeApplyRequest {
    @SerializedName("staffId")
    public Long staffId;

    @SerializedName("applyId")
    public Long applyId;

    @SerializedName("beginTime")
    public Long beginTime;

    @SerializedName("endTime")
    public Long endTime;

    @SerializedName("totalTime")
    public Double totalTime;

    @SerializedName("workTask")
    public String workTask;

    /**
     * Extra rows go under the JSON key more, each as a LastNewOvertimeApplyCellEntity.
     */
    @SerializedName("more")
    public List<LastNewOvertimeApplyCellEntity> overtimeApplyCellEntities;

    @SerializedName("images")
    public String images;

    @SerializedName("mealCount")
    public Integer mealCount;

    /**
     * staffIds carries several staff ids alongside the single staffId above.
     */
    @SerializedName("staffIds")
    public List<Long> staffIds;
}
