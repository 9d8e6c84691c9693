/*
 * Response data of getPaperid, holding one int id.
 */
package com.alrerio.www.module_main.task.bean;

/**
 * 获取试卷试题返回bean
 */

public class ZidongPaperBean {
    public int id;
}
