/*
 * Parses a reply whose "data" array lists companies, each with its own id, a parentId with the
 * parent's name, name and code fields, a level and a status.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ApproveNewOaCompanyListResponse extends BaseResponse {

    @SerializedName("data")
    public List<NewOaCompanyInfo> data;


    public static class NewOaCompanyInfo implements Serializable {

        @SerializedName("id")
        public Long id;

        /**
         * All numeric fields here are boxed, so any key the server omits leaves null rather than
         * zero.
         */
        @SerializedName("parentId")
        public Long parentId;

        @SerializedName("parentCompanyName")
        public String parentCompanyName;

        @SerializedName("companyName")
        public String companyName;

        @SerializedName("companyCode")
        public String companyCode;

        @SerializedName("companyInvoiceCode")
        public String companyInvoiceCode;

        @SerializedName("companyLevel")
        public Integer companyLevel;

        @SerializedName("status")
        public Integer status;
    }
}
