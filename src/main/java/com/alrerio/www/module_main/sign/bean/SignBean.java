/*
 * Holds the sign-in check result as a nested object with a code and a message. It has no setters,
 * so it is filled only from parsed data.
 */
package com.alrerio.www.module_main.sign.bean;

/**
 * 课程签到信息：list.code 为 0 或 200 表示可以签到，否则 list.msg 是原因。
 */
public class SignBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
