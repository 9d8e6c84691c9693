package com.melnono.oa.ui.utils.calendarprovider.calendar;

/**
 * 写入系统日历的一条日程
 */
public class AppCalendarBean {

    /**
     * 日程分类，写在日程描述里，用来找出本应用写入的日程
     */
    public String period_title;
    /**
     * 日程标题
     */
    public String course_title;
    /**
     * 日程地点
     */
    public String eventLocation;
    /**
     * 开始时间（毫秒）
     */
    public long start_play;
    /**
     * 结束时间（毫秒）
     */
    public long end_play;
}
