/*
 * Serializable request carrying a user id and staff id under Gson names, plus a view statistics
 * entity that has no @SerializedName.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;

import java.io.Serializable;

public class NewEhrApplyCountApply implements Serializable {

    @SerializedName("userId")
    public Long userId;//流程来源人

    @SerializedName("staffId")
    public Long staffId;//员工id

    public ApproveStatisticEntityForView approveStatisticEntityForView;

    public NewEhrApplyCountApply() {
    }
}
