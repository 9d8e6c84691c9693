/*
 * Maps each HR approval type to a display label and an integer code. Codes do not follow
 * declaration order, and 16, 18 and 33 belong to no constant, so look a type up by its code and
 * never by ordinal().
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import java.io.Serializable;

/**
 * 人事审批类型，msg 为显示名称，code 为类型编码
 */
public enum EhrApprovalTypeEnum implements Serializable {


    /**
     * Each constant takes its display label first and its type code second.
     */
    ENTRY("入职", 1),
    QUIT("离职", 5),
    JOIN("转正", 3),
    STAFF_MODIFY("人事调整", 4),
    SALARY_MODIFY("岗位薪酬调整", 8),
    RECONTRACT("合同续签", 6),
    WORK_TARGET("试用期工作目标", 7),
    MONTH_SALARY_CHECK("月度工资审批", 2),
    VACATION("请假", 10),
    DEFERREDATTENDANCE("考勤修复", 13),
    BUSSINESSTRIP("出差", 9),
    LEAVE("外出", 11),

    OVERTIME("加班", 12),

    YEAR_BONUS_CHECK("年终奖", 14),
    LIZHI_XIN("离职(新)", 15),
    RUZHI_XIN("入职(新)", 17),
    HONGBAILIJIN("红白礼金", 19),
    QINGJIA_XIN("请假(新)", 20),
    ZHUANZHENG_XIN("转正申请(新)", 21),
    RENSHI_TIAOZHENG_XIN("人事调整(新)", 25),
    WAICHU_XIN("外出(新)", 26),
    JIABAN_XIN("加班(新)", 27),
    ZHAOPIN("招聘", 28),
    CHUCHAI_XIN("出差(新)", 29),
    XINCHOU_GAOGUAN("岗位调整(高管)", 30),
    BUDAKA_XIN("考勤修复(新)", 22),
    YUEGONGZI_SHENHE_XIN("月工资审核(新)", 23),
    GANGWEI_XINCHOU_XIN("岗位薪酬调整(新)", 24),
    MIANZHI("免职", 31),
    RENZHI("任职", 32),
    LAOWUZHUANZHENG("劳务转正", 34);

    private String msg;
    private int code;

    EhrApprovalTypeEnum(String msg, int code) {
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

    /**
     * Scans values(), which returns a fresh array on each call, and returns true as soon as any
     * constant's current code equals type. For example, 34 matches LAOWUZHUANZHENG and gives true,
     * while 16 matches no constant and gives false.
     */
    public static boolean isExistCode(int type) {
        EhrApprovalTypeEnum[] eates = EhrApprovalTypeEnum.values();
        for (EhrApprovalTypeEnum eate : eates) {
            if (eate.getCode() == type) {
                return true;
            }
        }
        return false;
    }
}
