/*
 * A public-field chapter record whose id and roomid are both sent when requesting the playback
 * token.
 */
package com.alrerio.www.module_main.course.bean;

import java.io.Serializable;

/**
 * 课程的一个章节：roomid 为回放教室号，取进房令牌后进入回放。
 */
public class CourseChildBean implements Serializable {
    public String id;
    public String title;
    public String roomid;
}
