/*
 * Describes a supplier as read by Gson: code, name and type, bank account details, a province id,
 * city id and place, plus an array of city ids with their names in one string.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuerySupplierEntity implements Serializable{

    @SerializedName("code")
    public String code;
    @SerializedName("accountName")
    public String accountName;
    @SerializedName("branchBank")
    public String branchBank;
    @SerializedName("supplierType")
    public Integer supplierType;
    @SerializedName("bank")
    public String bank;
    @SerializedName("accountCode")
    public String accountCode;
    @SerializedName("proviceId")
    public Integer proviceId;
    @SerializedName("cityId")
    public Integer cityId;
    @SerializedName("place")
    public String place;
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    /**
     * citys holds boxed Integer ids, while cityNames is a single string rather than a list.
     */
    @SerializedName("citys")
    public Integer[] citys;
    @SerializedName("cityNames")
    public String cityNames;

}
