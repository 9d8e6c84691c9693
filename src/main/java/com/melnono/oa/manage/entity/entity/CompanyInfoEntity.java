/*
 * Holds a company's short and full names, bank name, bank account name and a code, each a String
 * that Gson maps from the key of the same name.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//个人-----我的----全部---点击查看单个入职业务申请单数据实体-----使用到上级直接接口

public class CompanyInfoEntity implements Serializable {

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("bankAccountName")
    public String bankAccountName;

    @SerializedName("code")
    public String code;
}
