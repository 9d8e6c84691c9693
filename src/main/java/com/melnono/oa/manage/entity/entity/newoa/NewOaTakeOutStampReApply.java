/*
 * Models a request to take seals out. It holds the batch id, the approval operation, the process
 * id and the shared ApplicationAddReq header. It also holds a list of SealDetail entries naming
 * each seal and a SealTakeawayApply with category, times and reason.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewOaTakeOutStampReApply implements Serializable {

    @SerializedName("appliCode")
    public String appliCode;
    /**
     * 申请批次ID
     */
    @SerializedName("applicationId")
    public Long applicationId;

    /**
     * 审批操作（1：通过 0：不通过 3：重新发起）
     */
    @SerializedName("opBtn")
    public Integer opBtn;

    /**
     * 关联流程ID
     */
    @SerializedName("processId")
    public String processId;

    @SerializedName("applicationAddReq")
    public ApplicationAddReq applicationAddReq;

    @SerializedName("detailList")
    public List<SealDetail> detailList;

    @SerializedName("sealTakeawayApply")
    public SealTakeawayApply sealTakeawayApply;

    /**
     * sealType is a String here, as in NewOaOfficialBusinessCommitReApply.SealDetail and unlike
     * the Integer in NewOaPersonalUseSealCommitReApply.SealDetail.
     */
    public static class SealDetail implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("sealId")
        public String sealId;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("companyCode")
        public String companyCode;
        @SerializedName("sealName")
        public String sealName;
        @SerializedName("sealType")
        public String sealType;

    }

    public static class SealTakeawayApply implements Serializable{
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        /**
         * workflowType and sealCategory are Integer codes with no meanings given here, and they
         * stay null unless set.
         */
        @SerializedName("workflowType")
        public Integer workflowType;
        @SerializedName("sealCategory")
        public Integer sealCategory;
        /**
         * outTime and expectedReturnTime are Long numbers, not date strings like
         * ApplicationAddReq.appliTime, so they must be converted before being shown as dates.
         */
        @SerializedName("outTime")
        public Long outTime;
        @SerializedName("expectedReturnTime")
        public Long expectedReturnTime;
        @SerializedName("takeawayReason")
        public String takeawayReason;
    }

}
