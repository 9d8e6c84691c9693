/*
 * Carries company-related query parameters: ids, a code, node and staff ids, a business unit and
 * an official account, with paging settings in the nested PageDto.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaCompanyReApply implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("msgId")
    public String msgId;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("code")
    public String code;

    @SerializedName("nodeId")
    public Long nodeId;

    @SerializedName("staffId")
    public Long staffId;

    /**
     * The field is named BuName, but Gson reads and writes it under the lowercase key buName,
     * because the annotation sets the key.
     */
    @SerializedName("buName")
    public String BuName;

    @SerializedName("buId")
    public String buId;

    @SerializedName("officialAccountCode")
    public String officialAccountCode;

    @SerializedName("officialAccountId")
    public String officialAccountId;

    /**
     * Starts as an empty PageDto rather than null, so callers can set pageNum and pageSize
     * directly. Gson replaces it when pageDto is present in the JSON.
     */
    @SerializedName("pageDto")
    public PageDto pageDto = new PageDto();

    public static class PageDto implements Serializable {


        @SerializedName("pageNum")
        public Integer pageNum;

        @SerializedName("pageSize")
        public Integer pageSize;

    }

}
