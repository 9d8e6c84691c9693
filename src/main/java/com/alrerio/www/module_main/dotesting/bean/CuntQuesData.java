/*
 * Read-only answer-card entry filled from a response. All three values stay strings, and the
 * getters return them unchanged.
 */
package com.alrerio.www.module_main.dotesting.bean;

/**
 * 答题卡上的一题：题号；ques_type 为 "5" 是主观题；is_right "1" 答对、"2" 答错、"3" 未作答。
 */
public class CuntQuesData {
    private String ques_number;
    private String ques_type;
    private String is_right;

    public String getQues_number() {
        return ques_number;
    }

    public String getQues_type() {
        return ques_type;
    }

    public String getIs_right() {
        return is_right;
    }
}
