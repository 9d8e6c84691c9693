/*
 * Pairs each attendance approval type with its display text and numeric code, and maps a code back
 * to its constant.
 */
package com.melnono.oa.ui.home.work.approvemsg.conditionenum;

//考勤类审批筛选：9-出差，10-请假，11-外出，12-加班，13-考勤修复（code 即审批类型 id）
public enum AttendanceStatusEnum {
    BUSSINESSTRIP("出差",9),
    VACATION("请假",10),
    LEAVE("外出",11),
    OVERTIME("加班",12),
    DEFERREDATTENDANCE("考勤修复",13);

    private String msg;
    private int code;
    AttendanceStatusEnum(String msg ,int code){
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the text for every user
     * of the constant.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    //根据审批类型 code 获取对应枚举，未知 code 返回 null
    public static AttendanceStatusEnum getDataByCode(int code){
        // Matches fixed literals rather than getCode(), so after setCode changes a constant's
        // code, getDataByCode(9) still returns BUSSINESSTRIP and the new code matches nothing.
        switch (code){
            case 9:return BUSSINESSTRIP;
            case 10:return VACATION;
            case 11:return LEAVE;
            case 12:return OVERTIME;
            case 13:return DEFERREDATTENDANCE;
            default:return null;
        }
    }
}
