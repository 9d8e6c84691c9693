/*
 * Holds one cost-sharing row's choices on a reimbursement screen: business unit, department,
 * first- and second-level budget units (display names plus saved ids), company, expense detail,
 * amount and a follow-data item. The class implements Serializable, so a row can be passed between
 * screens as one value, provided every object it references is also serializable.
 * ShareExpenseUiLogicCollectEntity groups these rows into a single list.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;

import java.io.Serializable;

//所有的引用到的字段
public class ShareExpenseUILogicEntity implements Serializable
{
    /**
     * Defaults to false, so a row counts as not personnel-maintained unless a caller sets it.
     */
    public boolean isLabour = false;                //     是否是人事维护     true 是   false否   默认否
    public QueryBussinessUnitEntity queryBussinessUnitEntity;               //事业部fk
    public QueryDepartmentEntity queryDepartmentEntity;                     //部门fk
    public String firstLevelBudgetUnitName;                                 //一级预算单位fk      界面传值  一级预算单位
    public String secondLevelBudgetUnitName;                                //二级预算单位fk      界面传值 二级预算单位
    public Long firstLevelBudgetUnitId;                                     //一级预算单位fk_id    保存的   编辑界面传值
    public Long secondLevelBudgetUnitId;                                    //二级预算单位fk_id     保存的   编辑界面传值
    public QuryCompanyEntity quryCompanyEntity;                          //公司主体
    public ExpenseDetailNameEntity expenseDetailNameEntity;                   //支出明细fk
    /**
     * This is a boxed Double, so a row can exist with no amount yet, and unboxing a null value
     * here throws.
     */
    public Double amount;                                                        //金额
    public FollowDataResponse.FollowDataItem followDataItem;                //数据跟随
}
