/*
 * Pairs the view and presenter roles for the attendance detail screen. The presenter takes a month
 * index and a month value for each of its two requests. The view gets a success callback and a
 * failure callback for each request, and each failure carries a message.
 */
package com.melnono.oa.ui.home.me.attendancedetail.fragment;

import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.AttendanceCountEntity;

import java.util.List;

public interface IAttendanceDetailFragmentContract {

    interface IAttendanceDetailFragmentView {

        void getCalendarDataSuccess(List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> entityList);

        void getCalendarDataFailure(String message);

        void getCountDataSuccess(AttendanceCountEntity attendanceCountEntity);

        void getCountDataFailure(String message);

    }

    interface IAttendanceDetailFragmentPresenter {

        void getCalendarData(int monthIndex, long mMonth);

        void getCountData(int monthIndex, long mMonth);
    }
}
