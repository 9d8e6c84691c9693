/*
 * Carries an event code and an untyped payload between screens. Receivers switch on messageCode
 * and cast message themselves.
 */
package com.example.module_employees_world.utils;

/**
 * 页面间事件：消息码和附带内容（文字、数字或对象）。
 */
public class RxBusMessageBean {
    /**
     * 最近点开的列表项位置，列表据此更新该项
     */
    public static int POSITION = -1;

    public int messageCode;
    public Object message;

    public RxBusMessageBean(int messageCode, Object message) {
        this.messageCode = messageCode;
        this.message = message;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public Object getMessage() {
        return message;
    }
}
