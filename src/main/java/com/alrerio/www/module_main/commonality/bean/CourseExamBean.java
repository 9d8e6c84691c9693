/*
 * Public-field record for one paper entry; chapterId and isPassed are strings, so compare them
 * with equals rather than against ints.
 */
package com.alrerio.www.module_main.commonality.bean;

/**
 * 课程的一份试卷或小节作业：chapterId 为 "0" 是课程考试；isPassed 为 "0" 表示还没作答（可作答），
 * 否则用 reportId 查看报告。
 */
public class CourseExamBean {
    public int paperId;
    public int courseId;
    public int reportId;
    public String chapterId;
    public String paper_title;
    public String title;
    public String passRate;
    public String isPassed;
}
