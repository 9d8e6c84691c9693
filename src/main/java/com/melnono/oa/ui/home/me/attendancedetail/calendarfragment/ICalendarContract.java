/*
 * Pairs presenter requests with the view callbacks that answer them: getCalendarData leads to
 * getCalendarDataSuccess or getCalendarDataFailure, update to updateSuccess or updateFailure, and
 * todayData to getTodayDataSuccess or getTodayDataFailure.
 */
package com.melnono.oa.ui.home.me.attendancedetail.calendarfragment;

import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;

public interface ICalendarContract {
    /** Presenter 接口 */
    interface ICalendarPresenter {
        void getCalendarData(int time);
        void update(Long startTime, Long endTime);
        void todayData();
    }

    /** View 接口 */
    interface ICalendarView {
        void getCalendarDataSuccess(AttendanceCalendarEntity attendanceCalendarEntity);
        void getCalendarDataFailure(String error);

        void updateSuccess();
        void updateFailure(String error);

        void getTodayDataSuccess(AttendanceTodayEntity attendanceTodayEntity);
        void getTodayDataFailure(String error);
    }
}
