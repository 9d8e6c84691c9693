package com.melnono.oa.manage.service.impl.attendance;

/**
 * @FileName: com.melnono.oa.manage.service.impl.attendance.AttendanceSyncListener.java
 * @Description: 考勤数据同步
 */

public interface AttendanceSyncListener {
    /**
     * @Description: 同步成功
     */
    void syncSuccess();

    /**
     * @Description: 同步失败
     */
    void syncFailure(String msg);
}
