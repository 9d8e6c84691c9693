/*
 * Question data parsed from the paper questions response, which CommonTestActivity turns into
 * answer controls.
 */
package com.alrerio.www.module_main.dotesting.bean;

import java.util.List;

/**
 * 试卷上的一题：ques_type "1" 单选、"2" 多选、"3" 判断、"5" 主观题；options 为选项文字（A、B、C… 依次）。
 */
public class TestQuestionBean {
    public int id;
    public String ques_type;
    public String title;
    public List<String> options;
}
