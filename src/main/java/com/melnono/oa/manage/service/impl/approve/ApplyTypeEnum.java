/*
 * Maps the numeric application-type id used in requests and responses to an enum constant. Each
 * constant holds that id, the entity class for its form fields and a display label. getEnumById
 * resolves an id through an explicit switch rather than by searching the constants' stored ids, so
 * adding a constant also needs a matching case. Every constant from LIZHI_XIN onward uses
 * LeaveEntity.class as its form class. The setters change the fields of these singleton constants
 * for every user in the process.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.manage.entity.entity.AnnualBonusCheckEntity;
import com.melnono.oa.manage.entity.entity.BussinessTripEntity;
import com.melnono.oa.manage.entity.entity.ContractRenewEntity;
import com.melnono.oa.manage.entity.entity.DeferredAttendanceEntity;
import com.melnono.oa.manage.entity.entity.EnterEntity;
import com.melnono.oa.manage.entity.entity.GoOutEntity;
import com.melnono.oa.manage.entity.entity.LeaveEntity;
import com.melnono.oa.manage.entity.entity.MonthSalayCheckEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
import com.melnono.oa.manage.entity.entity.PositionSalaryModEntity;
import com.melnono.oa.manage.entity.entity.ProbationTargetEntity;
import com.melnono.oa.manage.entity.entity.StaffJoinRespEntity;
import com.melnono.oa.manage.entity.entity.VacationEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity;

/**
 * 申请类型以及对应表单披露字段对象关系
 *
 */
public enum ApplyTypeEnum
{
    /**
     * Unknow is the fallback for unrecognised ids and is the only constant with a null class, so
     * callers of getClassType must handle null.
     */
    Unknow(0, null, "未知"),
    Enter(1, EnterEntity.class, "入职"),
    MonthSalayCheck(2, MonthSalayCheckEntity.class, "月度工资审核"),
    JOIN(3, StaffJoinRespEntity.class, "转正申请"),
    PersonAdjust(4, PersonAdjustEntity.class, "人事调整"),
    LEAVE(5, LeaveEntity.class, "离职"),
    CONTRACT_RENEW(6, ContractRenewEntity.class, "合同续约"),
    PROBATION_TARGET(7, ProbationTargetEntity.class, "试用期目标设定"),
    POSITION_SALARY_MODIFY(8, PositionSalaryModEntity.class, "岗位薪酬调整"),
    BUSSINESS_TRIP(9, BussinessTripEntity.class, "出差申请"),
    VACATION(10, VacationEntity.class, "请假申请"),
    GOOUT(11, GoOutEntity.class, "外出申请"),
    WORK_OVER_TIME(12, WorkOverTimeEntity.class, "加班申请"),
    DEFERRED_ATTENDANCE(13, DeferredAttendanceEntity.class, "考勤修复"),
    ANNUAL_BONUS(14, AnnualBonusCheckEntity.class, "年终奖审核"),
    // 新加类型
    LIZHI_XIN(15, LeaveEntity.class, "离职(新)"),
    CESHI(16, LeaveEntity.class, ""),
    RUZHI_XIN(17, LeaveEntity.class, "入职(新)"),
    HONGBAILIJIN(19, LeaveEntity.class, "红白礼金"),
    QINGJIA_XIN(20, LeaveEntity.class, "请假(新)"),
    ZHUANZHENG_XIN(21, LeaveEntity.class, "转正申请(新)"),
    RENSHI_TIAOZHENG_XIN(25, LeaveEntity.class, "人事调整(新)"),
    WAICHU_XIN(26, LeaveEntity.class, "外出(新)"),
    JIABAN_XIN(27, LeaveEntity.class, "加班(新)"),
    ZHAOPIN(28, LeaveEntity.class, "招聘"),
    CHUCHAI_XIN(29, LeaveEntity.class, "出差(新)"),
    XINCHOU_GAOGUAN(30, LeaveEntity.class, "岗位调整(高管)"),
    /**
     * Declaration order does not follow the ids: BUDAKA_XIN (22) comes after XINCHOU_GAOGUAN (30).
     * Because of this, ordinal() and values() order cannot stand in for applyTypeId.
     */
    BUDAKA_XIN(22, LeaveEntity.class, "考勤修复(新)"),
    YUEGONGZI_SHENHE_XIN(23, LeaveEntity.class, "月工资审核(新)"),
    GANGWEI_XINCHOU_XIN(24, LeaveEntity.class, "岗位薪酬调整(新)"),
    MIANZHI(31,LeaveEntity.class,"免职"),
    RENZHI(32,LeaveEntity.class,"任职"),
    LAOWUZHUANZHENG(34,LeaveEntity.class,"劳务转正");
    /**
     * The id from the request and response data; getEnumById does not read this field, so it
     * relies on the switch cases matching it.
     */
    private int applyTypeId;
    /**
     * The entity class for this type's form fields, read through getClassType.
     */
    private Class<?> classType;
    private String msg;

    public int getApplyTypeId()
    {
        return applyTypeId;
    }

    /**
     * Enum constants are shared singletons, so this call changes the id for all callers.
     * getEnumById keeps returning the same constant for the old number, because it switches on
     * literals.
     */
    public void setApplyTypeId(int applyTypeId)
    {
        this.applyTypeId = applyTypeId;
    }

    public Class<?> getClassType()
    {
        return classType;
    }

    /**
     * This changes the form class that every caller sees for this constant.
     */
    public void setClassType(Class<?> classType)
    {
        this.classType = classType;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    /**
     * Enum constructors run once per constant when the class is initialised; the arguments in each
     * declaration above are the only source of these values.
     */
    ApplyTypeEnum(int applyTypeId, Class<?> classType, String msg)
    {
        this.applyTypeId = applyTypeId;
        this.classType = classType;
        this.msg = msg;
    }

    /**
     * Example: getEnumById(22) matches case 22 and returns BUDAKA_XIN; getEnumById(0) has no case,
     * falls to default and returns Unknow.
     */
    public static ApplyTypeEnum getEnumById(int applyTypeId)
    {
        switch (applyTypeId)
        {
            case 1:
                return Enter;
            case 2:
                return MonthSalayCheck;
            case 3:
                return JOIN;
            case 4:
                return PersonAdjust;
            case 5:
                return LEAVE;

            case 6:
                return CONTRACT_RENEW;
            case 7:
                return ApplyTypeEnum.PROBATION_TARGET;
            case 8:
                return ApplyTypeEnum.POSITION_SALARY_MODIFY;
            case 9:
                return ApplyTypeEnum.BUSSINESS_TRIP;
            case 10:
                return ApplyTypeEnum.VACATION;
            case 11:
                return ApplyTypeEnum.GOOUT;
            case 12:
                return ApplyTypeEnum.WORK_OVER_TIME;
            
            case 13:
            	return  ApplyTypeEnum.DEFERRED_ATTENDANCE;
            	
            case 14:
            	return  ApplyTypeEnum.ANNUAL_BONUS;
            	
            case 15:
                return  ApplyTypeEnum.LIZHI_XIN;

            case 17:
                return  ApplyTypeEnum.RUZHI_XIN;
            case 19:
                return  ApplyTypeEnum.HONGBAILIJIN;
            case 20:
                return  ApplyTypeEnum.QINGJIA_XIN;
            case 21:
                return  ApplyTypeEnum.ZHUANZHENG_XIN;
            case 22:
                return  ApplyTypeEnum.BUDAKA_XIN;
            case 23:
                return  ApplyTypeEnum.YUEGONGZI_SHENHE_XIN;
            case 24:
                return  ApplyTypeEnum.GANGWEI_XINCHOU_XIN;
            case 25:
                return  ApplyTypeEnum.RENSHI_TIAOZHENG_XIN;
            case 26:
                return  ApplyTypeEnum.WAICHU_XIN;
            case 27:
                return ApplyTypeEnum.JIABAN_XIN;
            case 28:
                return ApplyTypeEnum.ZHAOPIN;
            case 29:
                return ApplyTypeEnum.CHUCHAI_XIN;
            case 30:
                return ApplyTypeEnum.XINCHOU_GAOGUAN;
            case 31:
                return ApplyTypeEnum.MIANZHI;
            case 32:
                return ApplyTypeEnum.RENZHI;
            case 34:
                return ApplyTypeEnum.LAOWUZHUANZHENG;
            // Ids 16, 18 and 33, and any other unlisted id, land here and return Unknow; CESHI,
            // declared with 16, is therefore never returned by this lookup.
            default:
                return ApplyTypeEnum.Unknow;
        }
    }


}
