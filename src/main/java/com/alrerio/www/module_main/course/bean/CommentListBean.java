package com.alrerio.www.module_main.course.bean;

import java.io.Serializable;

/**
 * 课程评论列表的一页（界面未读取其中字段）
 */
public class CommentListBean implements Serializable {
}
