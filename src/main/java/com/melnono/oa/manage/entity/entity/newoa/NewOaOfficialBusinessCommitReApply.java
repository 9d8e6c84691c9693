/*
 * Models a public-business seal request. It holds the shared ApplicationAddReq header and one
 * SealApplication with department type, reason and seal type. It also holds a list of SealDetail
 * entries naming each seal and a list of SealFileDetail attachment groups. GetDetailsReq is a
 * separate small request that looks up an application by its code and id. Each nested type is
 * public static and Serializable, so it can be built and sent on its own.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewOaOfficialBusinessCommitReApply implements Serializable {

    @SerializedName("application")
    public ApplicationAddReq application;

    @SerializedName("sealApplication")
    public SealApplication sealApplication;

    @SerializedName("sealDetails")
    public List<SealDetail> sealDetails;

    /**
     * The field and its JSON key are both spelled seafFiles. Gson matches only the annotation
     * string, so renaming the field alone keeps the wire key.
     */
    @SerializedName("seafFiles")
    public List<SealFileDetail> seafFiles;

    /**
     * deptType, sealType and sealBelong are Integer codes whose meanings are given in the comments
     * below. An unset code stays null rather than 0.
     */
    public static class SealApplication implements Serializable {
        /**
         * 所属部门性质（1:一级部门，2:公司，3:事业部）
         */
        @SerializedName("deptType")
        public Integer deptType;
        /**
         * 申请理由
         */
        @SerializedName("reason")
        public String reason;
        /**
         * 印章类型(1：公章，2：合同章)
         */
        @SerializedName("sealType")
        public Integer sealType;
        /**
         * 印章所属部门code
         */
        @SerializedName("sealBelongDeptCode")
        public String sealBelongDeptCode;
        /**
         *  印章所属部门名称
         */
        @SerializedName("sealBelongDept")
        public String sealBelongDept;
        /**
         * 印章所属（1：一级部门，2：公司，3：事业部）
         */
        @SerializedName("sealBelong")
        public Integer sealBelong;
    }

    /**
     * sealType here is a String code such as 01, while SealApplication.sealType is an Integer, so
     * the two cannot be compared directly.
     */
    public static class SealDetail implements Serializable {

        /**
         * 所属公司code
         */
        @SerializedName("companyCode")
        public String companyCode;
        /**
         * 所属公司名称
         */
        @SerializedName("companyName")
        public String companyName;
        /**
         * 印章的名称
         */
        @SerializedName("sealName")
        public String sealName;
        /**
         * 印章的类型：01或02（01：为法人章，02：为财务章）
         */
        @SerializedName("sealType")
        public String sealType;
    }

    /**
     * Each entry describes one attachment group: its num, a versionKey and versionValue pair, a
     * title, attachment as a single string, and a list of PicInfo entries.
     */
    public static class SealFileDetail implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("num")
        public Integer num;
        @SerializedName("versionValue")
        public String versionValue;
        @SerializedName("versionKey")
        public Integer versionKey;
        @SerializedName("attachment")
        public String attachment;
        @SerializedName("fileTitle")
        public String fileTitle;
        @SerializedName("attachmentList")
        public List<PicInfo> attachmentList;
    }

    /**
     * 图片
     */
    public static class PicInfo implements Serializable {

        /**
         * This PicInfo is a separate type from NewOaEngravingStampReApply.PicInfo even though the
         * fields are the same, so a list of one cannot be passed where the other is expected.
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

    /**
     * Has no link to the other fields of this class. It only pairs appliCode with applicationId
     * for a lookup.
     */
    public static class GetDetailsReq implements Serializable {

        @SerializedName("appliCode")
        public String appliCode;

        @SerializedName("applicationId")
        public Long applicationId;
    }

}
