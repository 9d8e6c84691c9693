package com.alrerio.www.module_main.course.bean;

import java.io.Serializable;

/**
 * 课程的一个章节（随进房令牌一起回传给界面，界面未读取其中字段）
 */
public class CourseChildBean implements Serializable {
}
