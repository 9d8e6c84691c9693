/*
 * Pairs each reply-status filter with its display text and numeric code.
 */
package com.melnono.oa.ui.home.work.approvemsg.conditionenum;

//转发的回复状态：0-需要回复（未处理），1-已回复，2-全部（请求时不带 dealed）
public enum TransmitStatusEnum {
    /**
     * Declaration order differs from the codes: ALL has ordinal 0 but code 2, and WAITHANDLE has
     * ordinal 1 but code 0, so use getCode and not ordinal().
     */
    ALL("全部",2),
    WAITHANDLE("需要回复",0),
    HADHANDLE("已回复",1);

    private String msg;
    private int code;
    TransmitStatusEnum(String msg ,int code){
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
