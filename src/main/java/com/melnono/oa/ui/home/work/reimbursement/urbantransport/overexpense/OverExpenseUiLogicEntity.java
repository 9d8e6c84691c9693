/*
 * Data for one over-expense row. The adapter and activity here read and write only its name
 * entity, amount and reason, and confirming requires all three. It is Serializable so rows can
 * travel in intent extras.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;

import java.io.Serializable;

public class OverExpenseUiLogicEntity implements Serializable {
    public Long expenseTypeDetailId;
    public String reason;
    public Double amount;
    public String name;
    public String expenseDetailTypeDesc;
    public ExpenseDetailNameEntity expenseDetailNameEntity;//回显数据时的费用名称
    public JustIdAndName firstLevelBudgetUnit;
    public Long firstLevelBudgetUnitId;
    public String firstLevelBudgetUnitName;
    public Double standardAmount;
    public Double passAmount;//审批结果 审批金额
    public String passComment; //审批结果通过理由

    /**
     * Id and name pair whose Gson field names match the Java field names.
     */
    public static class JustIdAndName implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
    }
}
