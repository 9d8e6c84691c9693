/*
 * Classes here are Gson targets for a seal take-out application's detail. data is read into
 * NewOaTakeOutStampDetails, whose parts come from ApplicationAddReq, ApplyDetailRespDto and the
 * request types in NewOaTakeOutStampReApply. The other nested classes mirror those in
 * NewOaOfficialBusinessStampResponse, except that UseDetail.companyCode is an Integer here.
 * Nothing runs beyond parsing, so each field holds only what its JSON key supplied.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.ApplyDetailRespDto;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;

import java.io.Serializable;
import java.util.List;

public class NewOaTakeOutStampResponse  extends BaseResponse {
    /**
     * Null when data is absent or null, so callers check it before reading any part.
     */
    @SerializedName("data")
    public NewOaTakeOutStampDetails data;


    /**
     * A single seal detail object with the same keys as
     * NewOaOfficialBusinessStampResponse.SealDetail.
     */
    public static class SealDetail implements Serializable {


        /**
         * id : null
         * userName : 用户名
         * userCode : 用户编码
         * reason : 调休的撒娇啦来啦
         * sealBelong : 1
         * sealBelongDept : 企业管理部
         * sealBelongDeptCode : 220038
         * sealType : 1
         * userFirstDept : 所属部门
         * userFitstDeptCode : 所属部门编码
         * applicationId : null
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("reason")
        public String reason;
        @SerializedName("sealBelong")
        public Integer sealBelong;
        @SerializedName("sealBelongDept")
        public String sealBelongDept;
        @SerializedName("sealBelongDeptCode")
        public String sealBelongDeptCode;
        @SerializedName("sealType")
        public Integer sealType;
        @SerializedName("userFirstDept")
        public String userFirstDept;
        @SerializedName("userFitstDeptCode")
        public String userFitstDeptCode;
        /**
         * An Integer, so a value beyond 2147483647 fails the parse instead of wrapping.
         */
        @SerializedName("applicationId")
        public Integer applicationId;
    }

    public static class UseDetail implements Serializable {

        /**
         * id : null
         * applicationId : null
         * companyCode : 106
         * companyName : 公司名称
         * sealName : 印章名称
         * sealType : 17
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        /**
         * Integer here, while the same key is a String in
         * NewOaOfficialBusinessStampResponse.UseDetail. Gson accepts 106 or "106" into this field,
         * but non-numeric text fails the parse.
         */
        @SerializedName("companyCode")
        public Integer companyCode;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("sealName")
        public String sealName;
        /**
         * A String, so a numeric sealType such as the sample 17 arrives as "17".
         */
        @SerializedName("sealType")
        public String sealType;
    }


    /**
     * The fields here sit directly under data. id, processId and key are read at the same level as
     * the nested objects.
     */
    public static class NewOaTakeOutStampDetails implements Serializable {


        @SerializedName("appliCode")
        public String appliCode;
        @SerializedName("application")
        public ApplicationAddReq application;
        /**
         * The approval process detail, read into the shared ApplyDetailRespDto type rather than a
         * ProcessDto from this file.
         */
        @SerializedName("applyDetailRespDto")
        public ApplyDetailRespDto applyDetailRespDto;
        /**
         * The key sealTakeawayApplyDetailRsp fills a field typed with the request class
         * NewOaTakeOutStampReApply.SealTakeawayApply.
         */
        @SerializedName("sealTakeawayApplyDetailRsp")
        public NewOaTakeOutStampReApply.SealTakeawayApply sealTakeawayApplyDetailRsp;
        /**
         * Elements are NewOaTakeOutStampReApply.SealDetail, not this file's SealDetail. An absent
         * key leaves the list null.
         */
        @SerializedName("detailList")
        public List<NewOaTakeOutStampReApply.SealDetail> detailList;
        @SerializedName("id")
        public Long id;
        @SerializedName("processId")
        public Long processId;
        @SerializedName("key")
        public String key;



    }

    /**
     * One file entry whose attachment is a plain string, with structured pictures kept separately
     * in attachmentList.
     */
    public static class SealFileDetail implements Serializable {
        /**
         * id : null
         * fileTitle : yxczd
         * num : 2
         * attachment : item1,2,3
         * applicationId : null
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("fileTitle")
        public String fileTitle;
        @SerializedName("num")
        public Integer num;
        @SerializedName("attachment")
        public String attachment;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("attachmentList")
        public List<PicInfo> attachmentList;

    }

    /**
     * A url and name pair for one attachment.
     */
    public static class PicInfo implements Serializable {
        @SerializedName("url")
        public String url;//path
        @SerializedName("name")
        public String name;
    }

    /**
     * A process detail whose status reuses NewOaSingleStampDetailsResponse.Status; approveNodes
     * keeps JSON array order.
     */
    public static class ProcessDto implements Serializable {
        /**
         * id : null
         * processId : 6916
         * title : 标题
         * approveTypeId : approveTypeId
         * status : {}
         * approveNodes : [{}]
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("processId")
        public Long processId;
        @SerializedName("title")
        public String title;
        @SerializedName("approveTypeId")
        public Integer approveTypeId;
        @SerializedName("status")
        public NewOaSingleStampDetailsResponse.Status status;
        @SerializedName("approveNodes")
        public List<ApproveNodes> approveNodes;

    }
    /**
     * A status with a numeric id and a display name, using the same keys as the other Status
     * classes.
     */
    public static class Status implements Serializable {


        /**
         * id : null
         * name : 拟稿中
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
    }
}
