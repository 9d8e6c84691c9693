/*
 * Public-field detail record; study_num is a string, and a null chapters list is rendered as no
 * chapters.
 */
package com.alrerio.www.module_main.course.bean;

import java.util.List;

/**
 * 课程详情：封面、标题、讲师、学习人数、介绍（HTML）和章节。
 */
public class CourseInfoBean {
    public int id;
    public String title;
    public String cover;
    public String teacher;
    public String study_num;
    public String introduce;
    public List<CourseChildBean> chapters;
}
