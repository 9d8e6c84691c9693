package com.alrerio.www.module_main.course.config;

/**
 * 课程、培训接口地址
 */
public interface CourseHttpConfig {

    /** 直播/回放进房令牌 */
    String BJY_TOKEN = "api/app/course/bjyToken";

    /** 课程评论列表 */
    String COURSE_COMMENT_LIST = "api/app/course/comments";

    /** 培训列表 */
    String TRAINING_LIST = "api/app/train/list";

    /** 培训详情 */
    String TRAINING_DETAILS = "api/app/train/detail";

    /** 员工报名培训 */
    String STAFF_JOIN_TRAIN = "api/app/train/staffJoin";

    /** 师资报名培训 */
    String TEACHER_JOIN_TRAIN = "api/app/train/teacherJoin";

    /** 培训的岗位类型 */
    String TRAIN_TYPE = "api/app/train/postTypes";

    /** 部门（筛选） */
    String DEPARTMENT = "api/app/train/departments";

    /** 部门下的科目（筛选） */
    String SUBJECT_BY_DEPARTMENT = "api/app/train/subjects";

    /** 课程列表（按分类、关键字筛选，分页） */
    String COURSE_LIST = "api/app/course/list";

    /** 课程详情（含章节） */
    String COURSE_INFO = "api/app/course/detail";

    /** 课程的试卷和小节作业 */
    String COURSE_PAPER_LIST = "api/app/course/papers";
}
