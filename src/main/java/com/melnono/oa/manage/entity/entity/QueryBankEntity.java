/*
 * Gson-mapped bank query result with one BankInfo per matching bank. bankInfoList is null, not
 * empty, when the key is absent from the JSON.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 银行查询结果
 */
public class QueryBankEntity implements Serializable {

    @SerializedName("bankInfoList")
    public List<BankInfo> bankInfoList;

    /**
     * 银行：名称与简称
     */
    public static class BankInfo implements Serializable {
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("bankAbbr")
        public String bankAbbr;
    }
}
