package com.melnono.oa.manage.service.impl.attendance;

import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;

/**
 * @FileName: com.melnono.oa.manage.service.impl.attendance.AttendanceCalendarListener.java
 * @Description: 个人考勤日历
 */

public interface AttendanceCalendarListener {
    /**
     * @Description: 获取考勤详情成功
     */
    void getAttendanceCalendarSuccess(AttendanceCalendarEntity attendanceCalendarEntity);

    /**
     * @Description: 获取考勤详情失败
     */
    void getAttendanceCalendarFailure(String msg);
}
