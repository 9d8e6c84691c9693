package com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply;

/**
 * 申请数据传递
 */
public class MonthSalaryApplyEventEntity {

    /**
     * 工资组id
     */
    public long salaryGroupId;
    /**
     * 月份
     */
    public String month;
}
