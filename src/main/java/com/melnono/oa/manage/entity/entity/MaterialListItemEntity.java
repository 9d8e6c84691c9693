/*
 * Holds one material list row: status, application id and code, title, department, read flag,
 * approval type, process id and key, staff number, originator, and the users on the current task.
 * The application time arrives twice: applyTime as a Long and applyTimeStr as text.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaterialListItemEntity implements Serializable {
    @SerializedName("applyStatus")
    public NameEntity applyStatus;
    @SerializedName("applyTimeStr")
    public String applyTimeStr;
    @SerializedName("appliId")
    public Long appliId;
    @SerializedName("title")
    public String title;
    @SerializedName("deptment")
    public String deptment;
    /**
     * isRead is a boxed Integer, so an absent flag is null; the sample in MaterialH5Entity sends
     * 1.
     */
    @SerializedName("isRead")
    public Integer isRead;
    @SerializedName("approveTypeId")
    public Integer approveTypeId;
    @SerializedName("processId")
    public String processId;
    @SerializedName("processKey")
    public String processKey;
    @SerializedName("staffNo")
    public String staffNo;
    @SerializedName("defKey")
    public String defKey;
    @SerializedName("keyStr")
    public String keyStr;
    @SerializedName("originatorName")
    public String originatorName;// 发起人姓名
    @SerializedName("applyTime")
    public Long applyTime;
    @SerializedName("appliCode")
    public String appliCode;
    @SerializedName("titleContent")
    public String titleContent;
    @SerializedName("currentTaskUsers")
    public List<MaterialStaffInfoEntity> currentTaskUsers;
}
