/*
 * Maps the handle-status filter to display labels and numeric codes 0 to 5.
 */
package com.melnono.oa.ui.home.work.approvemsg.conditionenum;

//    0-我发起的，1-我已处理，2-待我处理，3-全部，4-抄送给我 ,5-被代理人
public enum HandleStatusEnum {
    /**
     * Declaration order differs from code order, so ALL has ordinal 0 but code 3. Read getCode,
     * not ordinal().
     */
    ALL("全部",3),
    WAITHANDLE("待我处理",2),
    HADHANDLE("我已处理",1),
    STARTFROMME("我发起的",0),
    CCTOME("抄送给我的",4),
    PROXY("被代理的",5);

    private String msg;
    private int code;
    HandleStatusEnum(String msg ,int codeParam){
        this.msg = msg;
        this.code = codeParam;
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
