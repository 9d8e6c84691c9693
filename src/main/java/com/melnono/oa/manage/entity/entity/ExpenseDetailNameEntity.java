/*
 * Gson model of one expense detail type. It holds the detail's name and description, the expense
 * type it belongs to, its accounting code, three separately reported amounts and two Boolean
 * switches.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpenseDetailNameEntity implements Serializable  {

    @SerializedName("name")
    public String name;

    @SerializedName("controlSubjectAmount")
    public Double controlSubjectAmount;

    @SerializedName("courseSubjectsAmount")
    public Double courseSubjectsAmount;

    @SerializedName("firstCourseSubjectsAmount")
    public Double firstCourseSubjectsAmount;

    @SerializedName("description")
    public String description;

    /**
     * Boxed Boolean, as is isUpdateAble, so each has three states: true, false, and null when the
     * key is missing.
     */
    @SerializedName("lecture")
    public Boolean lecture;

    @SerializedName("expenseTypeId")
    public Long expenseTypeId;

    @SerializedName("id")
    public Long id;

    @SerializedName("expenseTypeName")
    public String expenseTypeName;

    @SerializedName("accountCode")
    public String accountCode;

    @SerializedName("isUpdateAble")
    public Boolean isUpdateAble;


}
