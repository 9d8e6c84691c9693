package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

/**
 * All the primitive reminder fields are always sent, as 0 when unset.
 */
public class AttendanceReminderConfigRequest extends BaseRequest {
    //start_date long 是 有效起始时间 语音上午签到字段
    @SerializedName("startDate")
    public long startDate;
    //end_date long 是 有效结束时间
    @SerializedName("endDate")
    public long endDate;
    //1 开启 0 关闭
    //clock_in_remind int 是 上午签到提醒 1 开启 0 关闭
    @SerializedName("clockInRemind")
    public int clockInRemind;
    //clock_in_time String 是 上午签到时间
    @SerializedName("clockInTime")
    public String clockInTime;
    //clock_out_remind int 是 下午签到提醒 1 开启 0 关闭
    @SerializedName("clockOutRemind")
    public int clockOutRemind;
    //clock_out_time String 是 下午签退时间
    @SerializedName("clockOutTime")
    public String clockOutTime;
    //remind_period int 是 迟到时间 分钟
    @SerializedName("remindPeriod")
    public int remindPeriod;

    /**
     * Besides the reminder settings this request also carries account fields. Unset strings below
     * stay null and are omitted under default Gson settings, while staffId and id always go out,
     * as 0 if unset.
     */
    @SerializedName("staffId")
    public long staffId;
    //同步考勤使用
    @SerializedName("id")
    public long id;
    @SerializedName("password")
    public String password;
    @SerializedName("idNo")
    public String idNo;
    @SerializedName("mobileCode")
    public String mobileCode;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("workEmailPrefix")
    public String workEmailPrefix;
    @SerializedName("newPassword")
    public String newPassword;
}
