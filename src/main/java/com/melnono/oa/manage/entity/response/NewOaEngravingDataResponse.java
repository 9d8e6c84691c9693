/*
 * Parses the seal engraving data reply. "data" is read into another instance of this same class,
 * and that inner instance holds the payload. The payload carries process keys, ids, the
 * applicant's UserInfoDto, the application request, the engraving header and its detail rows, and
 * enum lists for reasons and seals. Nested classes describe one enum row, the applicant's company,
 * and a process with approval nodes. Several field types come from NewOaEngravingStampReApply and
 * NewOaOfficialBusinessStampResponse, so those classes' field names decide which JSON keys are
 * accepted.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;

import java.io.Serializable;
import java.util.List;

public class NewOaEngravingDataResponse extends BaseResponse {
    /**
     * key, processId and applicationId are strings while id is a boxed Long. A numeric processId
     * in the JSON is still read into the string field as its text.
     */
    @SerializedName(value = "key")
    public String key;
    @SerializedName(value = "processId")
    public String processId;
    @SerializedName(value = "applicationId")
    public String applicationId;
    /**
     * This field's type is the ProcessDto nested in NewOaOfficialBusinessStampResponse. The
     * ProcessDto declared below is a separate class, and editing it does not change how this key
     * is parsed.
     */
    @SerializedName(value = "applyDetailRespDto")
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    @SerializedName(value = "id")
    public Long id;
    @SerializedName(value = "appliCode")
    public String appliCode;
    @SerializedName(value = "userInfoDto")
    public UserInfoDto userInfoDto;
    @SerializedName(value = "application")
    public ApplicationAddReq application;
    /**
     * sealEngravingAppli and detailList reuse the nested types of NewOaEngravingStampReApply, so
     * JSON under these keys follows that class's annotations.
     */
    @SerializedName(value = "sealEngravingAppli")
    public NewOaEngravingStampReApply.SealEngravingAppli sealEngravingAppli;
    @SerializedName(value = "detailList")
    public List<NewOaEngravingStampReApply.DetailItem> detailList;
    /**
     * Self-typed, so the inner instance holds the payload. Its own data field is null unless the
     * reply nests "data" a second time.
     */
    @SerializedName(value = "data")
    public NewOaEngravingDataResponse data;
    /**
     * engravingReason and sealList both use the local NewOaSealCaseEntity; a missing key leaves
     * the list null rather than empty.
     */
    @SerializedName(value = "engravingReason")
    public List<NewOaSealCaseEntity> engravingReason;
    @SerializedName(value = "sealList")
    public List<NewOaSealCaseEntity> sealList;
    @SerializedName(value = "userBelong")
    public UserBelong userBelong;

    /**
     * Same fields as the seal row in NewOaBusinessUserDataResponse but a distinct type, so lists
     * from the two replies cannot be assigned to each other without copying. id and status are
     * primitives and default to 0.
     */
    public static class NewOaSealCaseEntity implements Serializable {
        /**
         * "bz": "string",  // 备注
         * "id": 0,  // 枚举id
         * "key": "string",  // 枚举key
         * "keyname": "string",
         * "status": 0,
         * "valuekey": "string",
         * "valueshow": "string"
         */
        @SerializedName(value = "bz")
        public String bz;
        @SerializedName(value = "id")
        public long id;
        @SerializedName(value = "key")
        public String key;
        @SerializedName(value = "keyname")
        public String keyname;
        @SerializedName(value = "status")
        public int status;
        @SerializedName(value = "valuekey")
        public String valuekey;
        @SerializedName(value = "valueshow")
        public String valueshow;

    }

    /**
     * Mirrors NewOaBusinessUserDataResponse.UserBelong field for field but is a separate class.
     * Its boxed ids, level and status read as null when absent.
     */
    public static class UserBelong implements Serializable {
        /**
         * 公司名称
         */
        @SerializedName("companyName")
        public String companyName;

        /**
         * 公司编码
         */
        @SerializedName("companyCode")
        public String companyCode;
        /**
         * 公司id
         */
        @SerializedName("id")
        public Long id;
        /**
         * 公司类型
         */
        @SerializedName("companyLevel")
        public Integer companyLevel;
        /**
         * 上级公司id
         */
        @SerializedName("parentId")
        public Long parentId;
        /**
         * 上级公司名称
         */
        @SerializedName("parentCompanyName")
        public String parentCompanyName;
        /**
         * 状态
         */
        @SerializedName("status")
        public Integer status;
        /**
         * 公司发票
         */
        @SerializedName("companyInvoiceCode")
        public String companyInvoiceCode;


    }

    public static class ProcessDto implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("title")
        public String title;
        @SerializedName("processId")
        public Long processId;
        /**
         * status is an object of type NewOaSingleStampDetailsResponse.Status, not a number, so the
         * JSON under "status" must be an object for parsing to succeed.
         */
        @SerializedName("status")
        public NewOaSingleStampDetailsResponse.Status status;
        @SerializedName("approveTypeId")
        public Integer approveTypeId;
        @SerializedName("approveNodes")
        public List<ApproveNodes> approveNodes;
    }
}
