/*
 * Returns true when an approval type id resolves to one of the ApplyTypeEnum constants listed in
 * the switch, and false for any other constant.
 */
package com.melnono.oa.ui.utils;

import com.melnono.oa.manage.service.impl.approve.ApplyTypeEnum;

/**
 * 筛选可用的类型
 */
public class ConditionalFilteringUtils {


    public static boolean newApprovalListViewType(int type) {
        // The lookup result is switched on directly, so a null return throws NullPointerException
        // instead of returning false.
        ApplyTypeEnum applyTypeEnum = ApplyTypeEnum.getEnumById(type);
        switch (applyTypeEnum) {
            // Every listed case falls through to the same true branch, so adding a constant here
            // includes that type.
            case Enter:
            case JOIN:
                // 离退职申请
            case LEAVE:
            case ZHAOPIN:
                // 人事调整
            case PersonAdjust:
            case BUSSINESS_TRIP:
            case VACATION:
            case GOOUT:
            case WORK_OVER_TIME:
            case MonthSalayCheck:
            case CONTRACT_RENEW:
            case PROBATION_TARGET:
            case POSITION_SALARY_MODIFY:
            case DEFERRED_ATTENDANCE:
            case ANNUAL_BONUS:
            case CHUCHAI_XIN:
            case BUDAKA_XIN:
            case LIZHI_XIN:
            case XINCHOU_GAOGUAN:
            case HONGBAILIJIN:
            case QINGJIA_XIN:
            case WAICHU_XIN:
            case RUZHI_XIN:
            case JIABAN_XIN:
            case RENSHI_TIAOZHENG_XIN:
            case YUEGONGZI_SHENHE_XIN:
            case GANGWEI_XINCHOU_XIN:
            case ZHUANZHENG_XIN:
            case MIANZHI:
            case RENZHI:
            case LAOWUZHUANZHENG:
                return true;
        }
        return false;
    }

}
