/*
 * Counts parsed from the questionnaire statistics response.
 */
package com.alrerio.www.module_main.dotesting.bean;

/**
 * 问卷统计：参与人数与提交人数。
 */
public class WjBean {
    public int join_count;
    public int submit_count;
}
