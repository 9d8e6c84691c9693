/*
 * Describes one overtime entry: its date, title, type, start and end, plus the hours and meal
 * count that the presenter fills in.
 */
package com.melnono.oa.ui.home.work.newworkovertime.entity;

public class MidWorkOverTimeEntity {

    public Long itemDateTime;
    public String itemTitle;
    public Integer workoverType;
    public Long workoverbeginTime;
    public Long workoverendTime;
    public Double workOverTime;
    public Integer mealAmount;
}
