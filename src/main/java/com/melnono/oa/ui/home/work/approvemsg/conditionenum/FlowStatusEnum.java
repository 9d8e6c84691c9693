/*
 * Maps the approval-flow status filter to display labels and numeric status codes, with ALL
 * carrying -1 in place of a real status.
 */
package com.melnono.oa.ui.home.work.approvemsg.conditionenum;

//1-未审批，2-审批中，3-撤回，4-审批通过，5-审批不通过，6-审批中止
public enum FlowStatusEnum {
    ALL("全部",-1),
    NEEDAPPROVAL("待审批",2),
    HADAPPROVAL("已通过",4),
    HADREJECT("已驳回",5),
    HADRECALL("已撤回",3),
    HADSUSPEND("已中止",6);

    private String msg;
    private int code;
    FlowStatusEnum(String msg ,int codeTemp){
        this.msg = msg;
        this.code = codeTemp;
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

    /**
     * Setters change the one shared constant, so a new value is seen everywhere that constant is
     * used.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
