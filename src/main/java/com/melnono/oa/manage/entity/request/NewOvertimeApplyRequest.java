/*
 * Gson body for an overtime application with an id, the staff member, a task category and a list
 * of detail entries; it does not extend the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.OvertimeApplyCellEntity;

import java.util.List;

public class NewOvertimeApplyRequest {
    @SerializedName("applyId")
    public Long applyId;    // 校验一次加班申请的唯一ID

    @SerializedName("staffId")
    public long staffId; // 加班人信息ID

    @SerializedName("workTask")
    public String workTask; // 当前申请任务分类信息，当多次加班时 是父工作任务分类信息

    /**
     * The Java name differs from the JSON key "more".
     */
    @SerializedName("more")
    public List<OvertimeApplyCellEntity> overtimeApplyCellEntities; // 当多次加班时的明细

}
