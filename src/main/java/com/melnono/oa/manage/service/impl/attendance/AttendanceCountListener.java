package com.melnono.oa.manage.service.impl.attendance;

import com.melnono.oa.manage.entity.entity.AttendanceCountEntity;

/**
 * @FileName: com.melnono.oa.manage.service.impl.attendance.AttendanceCountListener.java
 * @Description: 个人考勤统计
 */

public interface AttendanceCountListener {
    /**
     * @Description: 获取考勤详情成功
     */
    void getAttendanceCountSuccess(AttendanceCountEntity attendanceCountEntity);

    /**
     * @Description: 获取考勤详情失败
     */
    void getAttendanceCountFailure(String msg);
}
