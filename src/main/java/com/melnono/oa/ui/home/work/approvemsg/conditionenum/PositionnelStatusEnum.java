/*
 * Maps personnel approval types to display labels and numeric codes 1 to 8, and getDataByCode
 * turns a code back into its constant.
 */
package com.melnono.oa.ui.home.work.approvemsg.conditionenum;

public enum PositionnelStatusEnum {
    ENTRY("入职",1),
    QUIT("离职",5),
    JOIN("转正",3),
    STAFF_MODIFY("人事调整",4),
    SALARY_MODIFY("岗位薪酬调整",8),
    RECONTRACT("合同续签",6),
    WORK_TARGET("试用期工作目标",7),
    MONTH_SALARY_CHECK("月度工资审批",2);

    private String msg;
    private int code;
    PositionnelStatusEnum(String msg ,int code){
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

    //根据审批类型 code 获取对应枚举，未知 code 返回 null
    public static PositionnelStatusEnum getDataByCode(int code){
        // The switch repeats each code as a literal instead of reading the code field, so a change
        // made through setCode does not reach it: 5 still returns QUIT.
        switch (code){
            case 1:return ENTRY;
            case 2:return MONTH_SALARY_CHECK;
            case 3:return JOIN;
            case 4:return STAFF_MODIFY;
            case 5:return QUIT;
            case 6:return RECONTRACT;
            case 7:return WORK_TARGET;
            case 8:return SALARY_MODIFY;
            default:return null;
        }
    }
}
