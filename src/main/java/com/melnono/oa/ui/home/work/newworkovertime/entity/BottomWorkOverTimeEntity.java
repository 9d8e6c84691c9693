/*
 * Carries the form's task text and its totals for meal amount and overtime hours.
 */
package com.melnono.oa.ui.home.work.newworkovertime.entity;

public class BottomWorkOverTimeEntity {

    /**任务*/
    public String task;
    /**误餐总金额*/
    public Integer totalMealAmount;
    /**加班总时长*/
    public Double totalWorkOverTime;
}
