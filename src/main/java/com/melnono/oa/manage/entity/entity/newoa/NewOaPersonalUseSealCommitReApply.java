/*
 * Models a personal seal-use request. It holds the shared ApplicationAddReq header, the cases the
 * seal is used for, and the UseSealPersonalApply body with seal type, campus and postal details.
 * It also holds the seals requested and attachment groups as SealFileDetail, plus a historyMap
 * outside the annotated fields. Four nested types share simple names with nested types elsewhere
 * in the package: NewOaSealCase.NewOaSealCaseEntity and the SealDetail, SealFileDetail and PicInfo
 * of NewOaOfficialBusinessCommitReApply. Their fields differ, so each must be named through its
 * outer class.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOaPersonalUseSealCommitReApply implements Serializable {

    @SerializedName("application")
    public ApplicationAddReq application;

    @SerializedName("caseList")
    public List<NewOaSealCaseEntity> caseList;

    @SerializedName("useSealPersonalApply")
    public UseSealPersonalApply useSealPersonalApply;

    @SerializedName("sealDetail")
    public List<SealDetail> sealDetail;

    /**
     * The Java field is the plural sealFileDetails, but the JSON key is the singular
     * sealFileDetail.
     */
    @SerializedName("sealFileDetail")
    public List<SealFileDetail> sealFileDetails;

    /**
     * Has no annotation and starts as an empty HashMap. Gson writes it under the key historyMap
     * like any other non-transient field.
     */
    public Map<String,String> historyMap = new HashMap<>();

    /**
     * Unlike NewOaSealCase.NewOaSealCaseEntity, this entry uses Long ids, an applyId and name/no
     * fields. Entries from that class must be copied field by field to fit here.
     */
    public static class NewOaSealCaseEntity implements Serializable {
        /**
         *  id
         */
        @SerializedName("id")
        public Long id;

        /**
         * 案件名称Id
         */
        @SerializedName("applyId")
        public Long applyId;

        /**
         *  案件名称
         */
        @SerializedName("name")
        public String name;

        /**
         *  案件编号
         */
        @SerializedName("no")
        public String no;
    }

    /**
     * needPost is an Integer, not a boolean, so it stays null until set. The post* fields describe
     * the receiver and the delivery of the sealed item.
     */
    public static class UseSealPersonalApply implements Serializable {
        /**
         *  id
         */
        @SerializedName("id")
        public Long id;
        @SerializedName("msg")
        public String msg;
        /**
         * 申请编号
         */
        @SerializedName("appliCode")
        public String appliCode;
        /**
         * 申请表id
         */
        @SerializedName("applicationId")
        public Long applicationId;
        /**
         * 印章类型id
         */
        @SerializedName("sealTypeId")
        public Integer sealTypeId;
        /**
         * 印章类型名称
         */
        @SerializedName("sealTypeName")
        public String sealTypeName;
        /**
         * 所属部门性质1: 一级部门 2: 公司 3: 事业部
         */
        @SerializedName("deptType")
        public Integer deptType;
        /**
         * 申请人所在公司code
         */
        @SerializedName("company")
        public String company;
        /**
         * 校区id
         */
        @SerializedName("branchSchoolId")
        public Long branchSchoolId;
        /**
         * 校区名称
         */
        @SerializedName("branchSchoolName")
        public String branchSchoolName;
        /**
         * 是否需要邮寄
         */
        @SerializedName("needPost")
        public Integer needPost;
        /**
         * 邮寄公司
         */
        @SerializedName("expCompany")
        public String expCompany;
        /**
         * 邮寄地址
         */
        @SerializedName("postAddr")
        public String postAddr;
        /**
         * 接收人
         */
        @SerializedName("postUserid")
        public String postUserid;
        /**
         * 接收人编码
         */
        @SerializedName("postUsercode")
        public String postUsercode;
        /**
         * 接收人名称
         */
        @SerializedName("postUsername")
        public String postUsername;
        /**
         * 电话
         */
        @SerializedName("postPhone")
        public String postPhone;
        /**
         * 头像
         */
        @SerializedName("postAvatar")
        public String postAvatar;


        public List<NewOaEngravingStampReApply.PicInfo> fileList;

    }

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
        /**
         * Holds this class's PicInfo, which keeps only name and url, unlike the four-field PicInfo
         * used by UseSealPersonalApply.fileList.
         */
        @SerializedName("attachmentList")
        public List<PicInfo> attachmentList;
    }

    /**
     * sealType is an Integer here, whereas NewOaOfficialBusinessCommitReApply.SealDetail uses a
     * String code, so values need converting between the two.
     */
    public static class SealDetail implements Serializable {
        @SerializedName("sealType")
        public Integer sealType;
        @SerializedName("companyCode")
        public String companyCode;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("sealName")
        public String sealName;
    }



    /**
     * Only name and url are kept. When JSON carrying uid or status is parsed into this type, Gson
     * drops those keys.
     */
    public static class PicInfo implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("url")
        public String url;

    }

}
