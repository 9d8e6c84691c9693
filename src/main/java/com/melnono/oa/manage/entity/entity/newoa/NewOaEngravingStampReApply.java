/*
 * Models a seal-engraving application. At the top sit the batch id, the approval operation and the
 * process id. Below them come the shared ApplicationAddReq header, one DetailItem per seal to
 * engrave, and a SealEngravingAppli with remarks and attachments. DetailItem.moulageList and
 * SealEngravingAppli.attachment both hold PicInfo entries, so images are described the same way in
 * both places. Other classes in this package use PicInfo too, through the name
 * NewOaEngravingStampReApply.PicInfo.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOaEngravingStampReApply implements Serializable {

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
    public List<DetailItem> detailList;

    @SerializedName("sealEngravingAppli")
    public SealEngravingAppli sealEngravingAppli;

    /**
     * Has no annotation and starts as an empty HashMap rather than null. Gson still writes it
     * under the key historyMap, because it is not transient.
     */
    public Map<String,String> historyMap = new HashMap<>();

    public static class DetailItem implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("sealTypeId")
        public String sealTypeId;
        @SerializedName("sealType")
        public String sealType;
        /**
         * num is a String, so any numeric check must parse it first.
         */
        @SerializedName("num")
        public String num;
        @SerializedName("content")
        public String content;
        @SerializedName("reasonId")
        public String reasonId;
        @SerializedName("reason")
        public String reason;
        /**
         * subCompanyCode is a String here but an Integer in
         * NewOaEngravingStampReApplyV2.DetailItem, so values must be converted when copying
         * between the two.
         */
        @SerializedName("subCompanyCode")
        public String subCompanyCode;
        @SerializedName("subCompany")
        public String subCompany;
        @SerializedName("moulageList")
        public List<PicInfo> moulageList;
        @SerializedName("time")
        public String time;
    }

    /**
     * 图片
     */
    public static class PicInfo implements Serializable {

        /**
         * uid 为当前文件的 URID，用于获取绑定 URL (文件路径)
         */
        @SerializedName("uid")
        public String uid;

        @SerializedName("url")
        public String url;

        @SerializedName("name")
        public String name;

        @SerializedName("status")
        public String status;
    }

    public static class SealEngravingAppli implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        /**
         * Gson maps this field only to the key spelled remakes, so changing the annotation changes
         * what is read and written.
         */
        @SerializedName("remakes")
        public String remakes;
        @SerializedName("attachment")
        public List<PicInfo> attachment;
    }

}
