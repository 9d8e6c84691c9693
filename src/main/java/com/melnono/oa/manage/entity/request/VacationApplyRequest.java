/*
 * Carries one approval application, mostly for leave: approval target, type, time span with
 * half-day types, and reason, plus fields used by other application kinds such as overtime totals,
 * amounts, photos, gifts and attachment URLs. applyId and applyID are separate JSON keys that
 * differ only in case, one a Long and one a String, so both can appear in the same body. The class
 * has no superclass besides Object, so only the fields declared here are serialized.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VacationApplyRequest {
    //订单申请详情api oaId存在此参数
    @SerializedName("applyId")
    public Long applyId;
    //订单申请详情api：若14 返程报销单 oaId存在此参数
    // 22 路演(二轮暑期) 33 路演(二轮寒假)路演
    @SerializedName("applyID")
    public String applyID;

    //下面infoModel数据结构的字段
    //审批对象id，-1或空值表示审批给自己
    @SerializedName("staffId")
    public long staffId;
    //审批类型ID
    @SerializedName("type")
    public int type;
    //请假开始时间，unix时间戳 单位毫秒
    @SerializedName("beginTime")
    public long beginTime;
    //开始时间类型，1:上午，2:下午
    @SerializedName("beginType")
    public int beginType;
    //请假结束时间，unix时间戳 单位毫秒
    @SerializedName("endTime")
    public long endTime;
    //结束时间类型，1：上午，2:下午
    @SerializedName("endType")
    public int endType;
    //请假事由
    @SerializedName("reason")
    public String reason;
    //请假事由描述
    @SerializedName("other")
    public Other other;
    ///////////其他情况会用到的变量
    /////////调休加班申请变量/////////////
    //加班总时间
    @SerializedName("totalDays")
    public double totalDays;

    //入职时间
    @SerializedName("registerDate")
    public long registerDate;
    //挂靠转正
    @SerializedName("contractBeginTime")
    public long contractBeginTime;
    //工龄
    @SerializedName("seniority")
    public double seniority;
    //voiceID
    @SerializedName("voiceId")
    public Integer voiceId;
    //voiceType
    @SerializedName("voiceType")
    public Integer voiceType;
    //金额
    @SerializedName("amount")
    public String amount;
    //照片记录
    @SerializedName("picUrls")
    public String picUrls;
    //礼品类型
    @SerializedName("giftTypeId")
    public String giftTypeId;
    //文件
    @SerializedName("attachUrls")
    public List<String> attachUrls;
    //请假事由描述
    public static class Other implements Serializable {
        /**
         * Nested as the other object. Its value is a primitive int, so an Other that is present
         * but unset sends 0.
         */
        @SerializedName("desc")
        public String desc;
        @SerializedName("value")
        public int value;
    }
}
