/*
 * Describes one company in a company hierarchy: its name and code, its parent's id and name, an
 * invoicing code, its level and a status flag.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * companyCode, companyLevel and status are primitive ints, so a key missing from the JSON leaves
 * them at 0, and for status 0 means deleted. parentId is a Long and stays null when absent.
 */
public class NewOaCompanyEntity implements Serializable {

    /**
     * id
     */
    @SerializedName("id")
    public Long id;

    /**
     * 公司名称
     */
    @SerializedName("companyName")
    public String companyName;

    /**
     * 所属公司code
     */
    @SerializedName("companyCode")
    public int companyCode;

    /**
     * 父级公司名称
     */
    @SerializedName("parentCompanyName")
    public String parentCompanyName;

    /**
     * 父级公司id
     */
    @SerializedName("parentId")
    public Long parentId;

    /**
     * 公司开票code
     */
    @SerializedName("companyInvoiceCode")
    public String companyInvoiceCode;

    /**
     * 公司等级
     */
    @SerializedName("companyLevel")
    public int companyLevel;

    /**
     * 状态 0已删除 1正常使用
     */
    @SerializedName("status")
    public int status;

}
