/*
 * These Gson targets hold a replace-invoice application's detail. data groups the invoice request,
 * the shared application form and the approval process, each read from its own JSON key. The
 * invoice part reuses NewOaReplaceInvoiceApply.SubstituteInvoiceAddReq, so the request type also
 * describes the returned invoice.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;

import java.io.Serializable;
import java.util.List;

public class NewOaReplaceInvoiceDetailsResponse extends BaseResponse{

    @SerializedName("data")
    public NewOaReplaceInvoiceDetails data;


    public static class ProcessDto implements Serializable{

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
        /**
         * Read as this file's own Status with keys id and name; it is null when the process has no
         * status object.
         */
        @SerializedName("status")
        public Status status;
        @SerializedName("approveNodes")
        public List<ApproveNodes> approveNodes;

    }

    public static class NewOaReplaceInvoiceDetails implements Serializable{

        /**
         * The field name differs from its key: the JSON object substituteInvoice lands here.
         */
        @SerializedName("substituteInvoice")
        public NewOaReplaceInvoiceApply.SubstituteInvoiceAddReq substituteInvoiceAddReq;


        @SerializedName("application")
        public ApplicationAddReq application;


        /**
         * The key applyDetailRespDto fills the processDto field. Renaming the field keeps parsing
         * intact; changing the annotation does not.
         */
        @SerializedName("applyDetailRespDto")
        public ProcessDto processDto;

    }



    public static class Status implements Serializable{

        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
    }
}
