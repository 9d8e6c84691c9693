/*
 * Gson body describing one overtime application, or several bundled ones whose details go in the
 * list; it does not extend the base request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.OvertimeApplyCellEntity;

import java.util.List;

public class OvertimeApplyRequest {
    @SerializedName("applyId")
    public Long applyId;    // 校验一次加班申请的唯一ID

    @SerializedName("workTask")
    public String workTask; // 当前申请任务分类信息，当多次加班时 是父工作任务分类信息

    @SerializedName("more")
    public List<OvertimeApplyCellEntity> overtimeApplyCellEntities; // 当多次加班时的明细

    @SerializedName("type")
    public int type; // 0 平日加班 1 双休日加班 2 节假日加班

    /**
     * These are in seconds, not milliseconds, so divide System.currentTimeMillis() by 1000 when
     * filling them.
     */
    @SerializedName("beginTime")
    public long beginTime; // 10位时间戳，单位秒

    @SerializedName("endTime")
    public long endTime; // 10位时间戳，单位秒

    /**
     * For example, two sessions of 2.5 and 3 hours give 5.5 here.
     */
    @SerializedName("totalTime")
    public double totalTime; // 加班总时长，当多次加班时，等于多次加班时长之和

    @SerializedName("staffId")
    public long staffId; // 加班人信息ID

    /**
     * Starts at -1, so an unset count reads as unknown rather than as zero meals.
     */
    @SerializedName("mealCount")
    public int mealCount = -1; //餐补个数 (负数为未知)

}
