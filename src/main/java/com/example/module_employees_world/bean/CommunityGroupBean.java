/*
 * Pairs a question list with a group list behind getters and setters. Both fields start as null,
 * so each getter returns null until its setter has been called.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;

public class CommunityGroupBean implements Serializable {

    private QuestionListBean question_list;
    private GroupListBean group_list;



    public QuestionListBean getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(QuestionListBean question_list) {
        this.question_list = question_list;
    }



    public GroupListBean getGroup_list() {
        return group_list;
    }

    public void setGroup_list(GroupListBean group_list) {
        this.group_list = group_list;
    }
}
