/*
 * Holds the start and end times of the overtime period as boxed Long values, which may be null.
 */
package com.melnono.oa.ui.home.work.newworkovertime.entity;

public class HeadWorkOverTimeEntity {

    public Long beginTime;
    public Long endTime;
}
