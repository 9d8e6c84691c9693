package com.melnono.oa.manage.service.impl.attendance;

import com.melnono.oa.manage.entity.response.AttendanceTodayResponse;

/**
 * @FileName: com.melnono.oa.manage.service.impl.attendance.AttendanceTodayListener.java
 * @Description: 考勤今日信息
 */

public interface AttendanceTodayListener {
    /**
     * @Description: 获取考勤详情成功
     */
    void getAttendanceTodaySuccess(AttendanceTodayResponse attendanceTodayResponse);

    /**
     * @Description: 获取考勤详情失败
     */
    void getAttendanceTodayFailure(String msg);
}
