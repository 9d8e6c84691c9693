/*
 * Models the second form of the seal-engraving application. Here the per-seal DetailItem list and
 * the SealEngravingAppli sit inside a PublicData object under the key data. SealEngravingAppli
 * also carries its own detailList, so items can appear at two levels of the tree. The nested types
 * mirror those of NewOaEngravingStampReApply but are separate classes, so an object of one cannot
 * be assigned to the other without copying it field by field.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewOaEngravingStampReApplyV2 implements Serializable {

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

    /**
     * data stays null when the key is missing, so callers must check it before reaching detailList
     * or sealEngravingAppli.
     */
    @SerializedName("data")
    public PublicData data;

    public static class PublicData implements Serializable {
        @SerializedName("detailList")
        public List<DetailItem> detailList;

        @SerializedName("sealEngravingAppli")
        public SealEngravingAppli sealEngravingAppli;
    }

    public static class DetailItem implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("sealTypeId")
        public String sealTypeId;
        @SerializedName("sealType")
        public String sealType;
        @SerializedName("num")
        public String num;
        @SerializedName("content")
        public String content;
        @SerializedName("reasonId")
        public String reasonId;
        @SerializedName("reason")
        public String reason;
        /**
         * subCompanyCode is an Integer here, unlike the String in
         * NewOaEngravingStampReApply.DetailItem, so a non-numeric code in the JSON cannot be
         * parsed into it.
         */
        @SerializedName("subCompanyCode")
        public Integer subCompanyCode;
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
        @SerializedName("remakes")
        public String remakes;
        @SerializedName("attachment")
        public List<PicInfo> attachment;
        /**
         * A second DetailItem list beside PublicData.detailList. The two are independent fields,
         * so filling one leaves the other untouched.
         */
        @SerializedName("detailList")
        public List<DetailItem> detailList;
    }

}
