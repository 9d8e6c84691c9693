/*
 * Gson data holder for one cancellation of a self-provided PC subsidy, linked through
 * aboutProvidecCode to the earlier subsidy application it cancels.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelfProvidedPcCancelSubsidiesApply implements Serializable{
    /**
     * aboutProvidecCode : 已有自备电脑补贴申请 (都是相关联的申请编号)
     * applicationId : 申请 id
     * cancelDate : 取消时间（取消日期）
     * cancelReason : 取消理由
     * cancelStandard : 取消标准
     * id : 具体申请 id
     */


    @SerializedName("aboutProvidecCode")
    public String aboutProvidecCode;
    @SerializedName("applicationId")
    public Long applicationId;
    @SerializedName("cancelDate")
    public Long cancelDate;
    @SerializedName("cancelReason")
    public String cancelReason;
    @SerializedName("cancelStandard")
    public String cancelStandard;
    @SerializedName("id")
    public Long id;
    public String msg;

    public List<NewOaEngravingStampReApply.PicInfo> fileList;

}
