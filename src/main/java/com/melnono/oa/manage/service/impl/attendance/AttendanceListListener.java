package com.melnono.oa.manage.service.impl.attendance;

import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;

import java.util.List;

/**
 * @FileName: com.melnono.oa.manage.service.impl.attendance.AttendanceListListener.java
 * @Description: 个人考勤列表
 */

public interface AttendanceListListener {
    /**
     * @Description: 获取考勤详情成功
     */
    void getAttendanceListSuccess(List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> list);

    /**
     * @Description: 获取考勤详情失败
     */
    void getAttendanceListFailure(String msg);
}
