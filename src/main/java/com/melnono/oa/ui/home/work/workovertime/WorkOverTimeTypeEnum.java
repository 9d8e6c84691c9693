/*
 * Two overtime kinds, each pairing a display label with the numeric code that the submit checks
 * accept, 1 or 2; getMsgById maps a code back to its label.
 */
package com.melnono.oa.ui.home.work.workovertime;

/**
 * @Description 加班类型枚举类
 */
public enum WorkOverTimeTypeEnum {
    NORMAL("日常加班", 1), SPECIAL("法定节假日加班(计三薪)", 2);

    private String msg;
    private int code;

    WorkOverTimeTypeEnum(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
    public int getCode() {
        return code;
    }

    public static String getMsgById(int id) {
        if (id == 1) {
            return NORMAL.getMsg();
        } else if (id == 2) {
            return SPECIAL.getMsg();
        }

        // Any code other than 1 or 2 gives an empty label.
        return "";
    }
}
