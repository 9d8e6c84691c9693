/*
 * Classes here are Gson targets for the detail of a seal-use application. The top-level data
 * object gathers the application form, the approval process with its nodes, one seal detail, and
 * lists of file and use details. Parsing walks from the response into
 * NewOaOfficialBusinessStampDetails and on into the nested classes. No methods run, so each field
 * holds only what the JSON gave it, and keys missing from the JSON leave reference and wrapper
 * fields null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;

import java.io.Serializable;
import java.util.List;

public class NewOaOfficialBusinessStampResponse extends BaseResponse {

    /**
     * Filled from the JSON key data. It is null when that key is absent or null, so callers check
     * it before reading any detail.
     */
    @SerializedName("data")
    public NewOaOfficialBusinessStampDetails data;


    /**
     * Gson builds one of these for the single sealDetail object. Wrapper types such as Long and
     * Integer stay null where the sample shows id : null.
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
         * This is Integer, while the sibling classes use Long for applicationId. A value above
         * 2147483647 makes Gson fail the whole parse rather than wrap.
         */
        @SerializedName("applicationId")
        public Integer applicationId;
    }

    /**
     * One entry of the useDetail array; one application can carry several.
     */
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
         * Declared as String, so Gson reads a JSON number such as the sample 106 as the text
         * "106".
         */
        @SerializedName("companyCode")
        public String companyCode;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("sealName")
        public String sealName;
        /**
         * A String here but an Integer in SealDetail. The sample 17 arrives as "17", so comparing
         * the two needs a conversion.
         */
        @SerializedName("sealType")
        public String sealType;
    }


    /**
     * key : 申请key
     * status : 11
     * applicationId : 163
     * appliCode : null
     * application : {}
     * appliRsp : {}
     * sealDetail : {}
     * fileDetails : [{}]
     * useDetail : [{}]
     */

    public static class NewOaOfficialBusinessStampDetails implements Serializable {



        @SerializedName("key")
        public String key;
        /**
         * Integer, so a missing status stays null rather than 0; the sample shows 11.
         */
        @SerializedName("status")
        public Integer status;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("appliCode")
        public String appliCode;
        @SerializedName("application")
        public ApplicationAddReq application;
        /**
         * The approval process is read into this file's ProcessDto, including its approveNodes
         * list.
         */
        @SerializedName("appliRsp")
        public ProcessDto appliRsp;
        @SerializedName("sealDetail")
        public SealDetail sealDetail;
        /**
         * An empty JSON array gives an empty list, while an absent key leaves the field null.
         */
        @SerializedName("fileDetails")
        public List<SealFileDetail> fileDetails;
        @SerializedName("useDetail")
        public List<UseDetail> useDetail;
    }

    /**
     * One file entry. attachment arrives as a single string, as in the sample, while
     * attachmentList carries structured PicInfo entries under its own key.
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
     * A url and name pair for one attachment in attachmentList.
     */
    public static class PicInfo implements Serializable {
        @SerializedName("url")
        public String url;//path
        @SerializedName("name")
        public String name;
    }

    /**
     * The process detail reached through appliRsp. approveNodes keeps the order of the JSON array.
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
        /**
         * Typed with NewOaSingleStampDetailsResponse.Status rather than the Status class below;
         * both read the keys id and name.
         */
        @SerializedName("status")
        public NewOaSingleStampDetailsResponse.Status status;
        @SerializedName("approveNodes")
        public List<ApproveNodes> approveNodes;

    }

    /**
     * A process status made of a numeric id and a display name.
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
