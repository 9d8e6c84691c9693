/*
 * Two join options, EMAILGROUP and INVITECODE, each holding a fixed label string that getMsg
 * returns.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting;

public enum JoinWayEnum {

    EMAILGROUP("人员/工作组"),
    INVITECODE("验证码");

    private String msg;

    JoinWayEnum(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

}
