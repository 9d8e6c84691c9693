/*
 * Captures a position and salary snapshot: position, grade and salary type plus five pay
 * components as longs, which read as 0 when absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PositionSalaryInfo implements Serializable {
    /**
     * Pinned for Java serialization compatibility of stored instances.
     */
    private static final long serialVersionUID = 1268426782905586472L;

    @SerializedName("position")
    public ConstantIdEntity position;
    @SerializedName("grade")
    public GradeEntity grade;
    @SerializedName("salaryTypeEnum")
    public ConstantEntity salaryTypeEnum;
    @SerializedName("baseSalary")
    public long baseSalary;
    @SerializedName("excellentPerformanceSalary")
    public long excellentPerformanceSalary;
    @SerializedName("meritPay")
    public long meritPay;
    @SerializedName("probationSalary")
    public long probationSalary;
    @SerializedName("mobileSubsidy")
    public long mobileSubsidy;
}
