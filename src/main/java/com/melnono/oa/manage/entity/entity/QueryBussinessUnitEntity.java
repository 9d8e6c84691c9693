/*
 * Holds a company's code, primitive long id, name and budget unit name as read by Gson.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商业合同对应的主体公司
 */

public class QueryBussinessUnitEntity implements Serializable {

    @SerializedName("code")
    public String code;
    /**
     * A missing id reads as 0.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;

    @SerializedName("budgetUnitName")
    public String budgetUnitName;

}
