/*
 * One list page; the presenter compares last_page with the requested page to decide whether
 * load-more stays on.
 */
package com.alrerio.www.module_main.course.bean;

import com.alrerio.www.module_main.main.bean.HomeNewBean;

import java.util.List;

/**
 * 课程列表的一页：data 为课程，last_page 为最后一页的页码。
 */
public class CourseMainBean {
    public int last_page;
    public List<HomeNewBean.CoureTypeBean.CoursesBean> data;
}
