/*
 * These Gson targets hold a personal seal-use application's detail. data combines the personal
 * apply record, the application form, the approval process and lists of seal, file and case
 * entries. Most nested types come from NewOaPersonalUseSealCommitReApply, so the detail reuses the
 * shapes used when applying.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;

import java.io.Serializable;
import java.util.List;

public class NewOaSingleStampDetailsResponse extends BaseResponse {
    @SerializedName("data")
    public NewOaSingleStampDetails data;


    /**
     * ProcessDto in NewOaOfficialBusinessStampResponse and NewOaTakeOutStampResponse also uses
     * this class as its status type, so changing its keys affects those responses too.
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

    public static class ProcessDto implements Serializable {

        /**
         * id : null
         * processId : 6916
         * title : 标题
         * content : 内容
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
        @SerializedName("content")
        public String content;
        @SerializedName("approveTypeId")
        public Integer approveTypeId;
        @SerializedName("status")
        public Status status;
        @SerializedName("approveNodes")
        public List<ApproveNodes> approveNodes;
    }

    /**
     * Each list below is null when its key is absent and empty when the JSON array is empty;
     * callers check both before iterating.
     */
    public static class NewOaSingleStampDetails implements Serializable {

        /**
         * sealDetail  :{}
         * processDto : {}
         * sealFileDetail : [{}]
         * useSealPersonalApply : {}
         * application : {}
         * caseList : [{}]
         */

        @SerializedName("useSealPersonalApply")
        public NewOaPersonalUseSealCommitReApply.UseSealPersonalApply useSealPersonalApply;

        @SerializedName("application")
        public ApplicationAddReq application;

        @SerializedName("processDto")
        public ProcessDto processDto;

        /**
         * A list here, whereas NewOaOfficialBusinessStampResponse reads sealDetail as one object,
         * so the same key has a different shape in each response.
         */
        @SerializedName("sealDetail")
        public List<NewOaPersonalUseSealCommitReApply.SealDetail> sealDetail;

        @SerializedName("sealFileDetail")
        public List<NewOaPersonalUseSealCommitReApply.SealFileDetail> sealFileDetail;


        /**
         * The case entries reuse NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity and keep
         * the order of the JSON array.
         */
        @SerializedName("caseList")
        public List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> caseList;
    }

}
